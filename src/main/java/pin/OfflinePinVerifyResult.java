package pin;

import android.os.Parcel;

/**
 * What the offline PIN check gave (the card's status word and its reply), sent back to the EMV
 * kernel.
 */
public class OfflinePinVerifyResult {
    public int result;
    public byte[] data;

    public void writeTo(Parcel out) {
        out.writeInt(result);
        out.writeByteArray(data);
    }
}
