package com.landicorp.android.eptapi.utils;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Landi SDK's QR code image (minified name; the vendor SDK is not served): the
 * text and error level (0-3: L, M, Q, H) drawn by ZXing into a 1-bit BMP file that the printer
 * reads back.
 */
public class a_2 {
    public final String text;
    public final int level;

    public a_2(String text, int level) {
        this.text = text;
        this.level = level;
    }

    /**
     * Writes the code, size x size pixels, to path; false when it cannot be made or written.
     */
    public boolean a(String path, int size) {
        BitMatrix m;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.values()[level & 3]);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            m = new QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return false;
        }
        int w = m.getWidth(), h = m.getHeight();
        int row = ((w + 31) / 32) * 4;
        byte[] bmp = new byte[62 + row * h];
        bmp[0] = 'B';
        bmp[1] = 'M';
        le32(bmp, 2, bmp.length);
        le32(bmp, 10, 62);
        le32(bmp, 14, 40);
        le32(bmp, 18, w);
        le32(bmp, 22, h);
        bmp[26] = 1;
        bmp[28] = 1;
        le32(bmp, 34, row * h);
        le32(bmp, 46, 2);
        le32(bmp, 58, 0xFFFFFF);
        for (int y = 0; y < h; y++) {
            int base = 62 + (h - 1 - y) * row;
            for (int x = 0; x < w; x++) {
                if (!m.get(x, y)) bmp[base + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bmp);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void le32(byte[] b, int off, int v) {
        for (int i = 0; i < 4; i++) b[off + i] = (byte) (v >> (8 * i));
    }
}
