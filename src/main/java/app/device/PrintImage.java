package app.device;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A 1-bit BMP read into the printer's raster: rows top-down, (width + 7) / 8 bytes each, a set
 * bit printed black. Palette entry 0 of the BMP is black.
 */
public class PrintImage {
    public int width;
    public int height;
    public byte[] imageData;

    public static PrintImage fromFile(String path) throws FileNotFoundException {
        FileInputStream in = new FileInputStream(path);
        try {
            return fromStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static PrintImage fromStream(InputStream in) {
        byte[] bmp;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) out.write(chunk, 0, n);
            bmp = out.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException("unreadable image", e);
        }
        if (bmp.length < 62 || bmp[0] != 'B' || bmp[1] != 'M' || le16(bmp, 28) != 1) {
            throw new IllegalArgumentException("not a 1-bit BMP");
        }
        PrintImage image = new PrintImage();
        int offset = le32(bmp, 10);
        image.width = le32(bmp, 18);
        int h = le32(bmp, 22);
        boolean bottomUp = h > 0;
        image.height = Math.abs(h);
        int srcRow = ((image.width + 31) / 32) * 4;
        int dstRow = (image.width + 7) / 8;
        image.imageData = new byte[dstRow * image.height];
        for (int y = 0; y < image.height; y++) {
            int src = offset + (bottomUp ? image.height - 1 - y : y) * srcRow;
            for (int i = 0; i < dstRow; i++) {
                image.imageData[y * dstRow + i] = (byte) ~bmp[src + i];
            }
            int spare = dstRow * 8 - image.width;
            if (spare > 0) image.imageData[y * dstRow + dstRow - 1] &= (byte) (0xFF << spare);
        }
        return image;
    }

    public static int le16(byte[] b, int off) {
        return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8;
    }

    public static int le32(byte[] b, int off) {
        return le16(b, off) | le16(b, off + 2) << 16;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getImageData() {
        return imageData;
    }
}
