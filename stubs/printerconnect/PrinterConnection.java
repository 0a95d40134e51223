package printerconnect;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Stand-in for the serial ticket printer vendor's connection (the SDK and its device can't be had): its output
 * stream (getos) keeps every byte sent, ESC/POS as the printer would get it, so that a run or a test can read what
 * was printed (printed()); text goes out in GBK, as the printer reads it.
 */
public class PrinterConnection {

    public static final Charset CHARSET = Charset.forName("GBK");

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private boolean closed;

    public PrinterConnection(Context context) {
    }

    public OutputStream getos() {
        return out;
    }

    public void printText(String text) {
        byte[] bytes = (text == null ? "" : text).getBytes(CHARSET);
        out.write(bytes, 0, bytes.length);
        out.write(0x0A);
    }

    /** A CODE128 barcode (GS k 73) of the given height and module width, its text printed below (GS H 2). */
    public void printBarCode(String content, int height, int width) {
        byte[] data = (content == null ? "" : content).getBytes(CHARSET);
        out.write(new byte[]{0x1D, 0x68, (byte) height, 0x1D, 0x77, (byte) width, 0x1D, 0x48, 2}, 0, 9);
        out.write(new byte[]{0x1D, 0x6B, 73, (byte) data.length}, 0, 4);
        out.write(data, 0, data.length);
        out.write(0x0A);
    }

    /** A raster image (GS v 0): one bit a pixel, dark pixels printed. */
    public void printBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        out.write(new byte[]{0x1D, 0x76, 0x30, 0, (byte) rowBytes, (byte) (rowBytes >> 8), (byte) height, (byte) (height >> 8)}, 0, 8);
        for (int y = 0; y < height; y++) {
            byte[] row = new byte[rowBytes];
            for (int x = 0; x < width; x++) {
                int c = bitmap.getPixel(x, y);
                int grey = (((c >> 16) & 0xFF) + ((c >> 8) & 0xFF) + (c & 0xFF)) / 3;
                if (((c >>> 24) & 0xFF) > 127 && grey < 128) {
                    row[x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
            out.write(row, 0, rowBytes);
        }
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Every byte sent to the printer so far. */
    public byte[] printed() {
        return out.toByteArray();
    }
}
