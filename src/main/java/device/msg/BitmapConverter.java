package device.msg;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * A bitmap as a 1-bit BMP file for the printer: rows bottom-up, each padded to four bytes, a pixel
 * darker than mid grey printed (palette entry 0 black, 1 white).
 */
public class BitmapConverter {

    public static ByteArrayOutputStream convertTo1BitBmp(Bitmap source) {
        if (source == null) return null;
        int w = source.getWidth(), h = source.getHeight();
        int rowBytes = ((w + 31) / 32) * 4;
        int dataSize = rowBytes * h;
        int offset = 14 + 40 + 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream(offset + dataSize);
        out.write('B');
        out.write('M');
        writeInt(out, offset + dataSize);
        writeInt(out, 0);
        writeInt(out, offset);
        writeInt(out, 40);
        writeInt(out, w);
        writeInt(out, h);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, 0);
        writeInt(out, dataSize);
        writeInt(out, 0);
        writeInt(out, 0);
        writeInt(out, 2);
        writeInt(out, 2);
        writeInt(out, 0x000000);
        writeInt(out, 0xFFFFFF);
        for (int y = h - 1; y >= 0; y--) {
            byte[] row = new byte[rowBytes];
            for (int x = 0; x < w; x++) {
                int c = source.getPixel(x, y);
                int grey = (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100;
                boolean white = Color.alpha(c) < 128 || grey >= 128;
                if (white) row[x / 8] |= (byte) (0x80 >> (x % 8));
            }
            out.write(row, 0, rowBytes);
        }
        return out;
    }

    public static void writeInt(ByteArrayOutputStream out, int v) {
        for (int i = 0; i < 4; i++) out.write(v >> (8 * i));
    }

    public static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
    }
}
