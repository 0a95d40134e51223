package apdu;

import java.io.ByteArrayOutputStream;

/**
 * An ISO 7816-4 command APDU: CLA INS P1 P2, then Lc and the data when there is data, then Le
 * when one is expected (le < 0: none; 256 is written as 0).
 */
public class ApduCommand {
    public byte cla;
    public byte ins;
    public byte p1;
    public byte p2;
    public byte[] data;
    public int le = -1;

    public ApduCommand(int cla, int ins, int p1, int p2, byte[] data, int le) {
        this.cla = (byte) cla;
        this.ins = (byte) ins;
        this.p1 = (byte) p1;
        this.p2 = (byte) p2;
        this.data = data;
        this.le = le;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(cla);
        out.write(ins);
        out.write(p1);
        out.write(p2);
        if (data != null && data.length > 0) {
            out.write(data.length);
            out.write(data, 0, data.length);
        }
        if (le >= 0) {
            out.write(le & 0xFF);
        }
        return out.toByteArray();
    }
}
