package printutil;

import java.nio.charset.StandardCharsets;

/**
 * The ESC/POS command that prints a CODE128 barcode on a ticket printer: its height (dots), module width (2 to 6)
 * and where its text goes (0 none, 1 above, 2 below, 3 both).
 */
public class BarCodeUtils {

    public static byte[] buildBarcodeCommand(String content, int height, int width, int textPosition) {
        return createBarCode(content, height, width, textPosition);
    }

    public static byte[] createBarCode(String content, int height, int width, int textPosition) {
        byte[] data = ("{B" + (content == null ? "" : content)).getBytes(StandardCharsets.US_ASCII);
        byte[] command = new byte[13 + data.length];
        byte[] head = {0x1D, 0x68, (byte) height, 0x1D, 0x77, (byte) width, 0x1D, 0x48, (byte) textPosition,
                0x1D, 0x6B, 73, (byte) data.length};
        System.arraycopy(head, 0, command, 0, head.length);
        System.arraycopy(data, 0, command, head.length, data.length);
        return command;
    }
}
