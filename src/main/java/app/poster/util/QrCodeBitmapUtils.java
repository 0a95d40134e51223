/*
 * Renders text as a QR code bitmap. The encoder's matrix is first cropped to the rectangle
 * enclosing its set modules, which drops the quiet-zone margin. Each matrix cell is then painted
 * as one black or white pixel, so the bitmap is usually smaller than the requested width and
 * height.
 */
package app.poster.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeBitmapUtils {

    public static BitMatrix cropToBounds(BitMatrix original) {
        // getEnclosingRectangle returns left, top, width and height of the set bits, in that
        // order; each bit is copied shifted back by left and top.
        int[] rec = original.getEnclosingRectangle();
        int left = rec[0];
        int top = rec[1];
        int width = rec[2];
        int height = rec[3];

        BitMatrix matrix = new BitMatrix(width, height);
        matrix.clear();

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (original.get(left + x, top + y)) {
                    matrix.set(x, y);
                }
            }
        }
        return matrix;
    }

    /**
     * 描述：二维码生成bitmap
     */
    public static Bitmap createQrCodeBitmap(String url, int w, int h) {
        Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 图像数据转换，使用了矩阵转换
        BitMatrix bitMatrix = null;
        Bitmap bitmap = null;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            // Medium error correction and UTF-8 are passed as hints so that non-ASCII text encodes
            // as UTF-8 bytes.
            bitMatrix = cropToBounds(writer.encode(url, BarcodeFormat.QR_CODE, w, h, hst));

            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Row-major layout: cell (x, y) goes to index y*width+x, which matches the
                        // stride of width given to setPixels.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Returns null when the encoder throws WriterException.
        return bitmap;
    }
}
