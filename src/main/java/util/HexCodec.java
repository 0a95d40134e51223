package util;

/**
 * Hex text (lower case) and bytes of the POS device protocols: "0a1b" and {0x0A, 0x1B}.
 */
public class HexCodec {

    public static String bytesToHex(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) {
            sb.append(Character.forDigit((x >> 4) & 0xF, 16)).append(Character.forDigit(x & 0xF, 16));
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /** len bytes of src from off. */
    public static byte[] subBytes(byte[] src, int off, int len) {
        return codec.ByteUtils.subBytes(src, off, len);
    }

    /** The text whose bytes the hex gives ("414243" is "ABC"); null stays null. */
    public static String hexToString(String hex) {
        return hex == null ? null : new String(hexToBytes(hex));
    }
}
