/*
 * Produces QR code bitmaps with ZXing and captures views as bitmaps. generateQrCode fills in
 * default hints and colors and delegates to encodeQrCode, which turns the BitMatrix into an ARGB
 * pixel array. addLogo encodes a URL at 400x400 and pastes a scaled image into the center.
 * captureView draws a laid-out view into a new bitmap.
 */
package app.common2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {

    @Nullable
    public static Bitmap generateQrCode(String content, int widthPix, int heightPix) {
        // Defaults are passed as ZXing hint strings: UTF-8 text encoding, the highest error
        // correction level H, and a quiet-zone margin of 2 modules, with opaque black on opaque
        // white.
        String character_set = "UTF-8";// 字符转码格式
        // 容错级别
        String error_level = "H";
        String margin = "2";// 空白边距
        int black = 0xff000000;//二维码前置色
        int white = 0xffffffff;//二维码背景色
        return encodeQrCode(content, widthPix, heightPix, character_set, error_level, margin, black, white);
    }

    @Nullable
    public static Bitmap encodeQrCode(String content, int widthPix, int heightPix,
                                      @Nullable String character_set, @Nullable String error_level,
                                      @Nullable String margin, @ColorInt int black, @ColorInt int white) {
        // Returns null for empty content, negative sizes or a WriterException. A null or empty
        // hint argument is left out, so ZXing uses its own default for it.
        try {
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            //宽和高>=0
            if (widthPix < 0 || heightPix < 0) {
                return null;
            }

            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                hst.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 容错级别设置
            if (!TextUtils.isEmpty(error_level)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, error_level);
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }

            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix = new QRCodeWriter()
                    .encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[widthPix * heightPix];
            // Row-major fill: pixel (x, y) sits at y * widthPix + x, matching the stride given to
            // setPixels. For example, (3, 2) in a 200-wide image lands at index 403.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    //bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = black;//黑色色块像素设置
                    } else {
                        pixels[y * widthPix + x] = white;// 白色色块像素设置
                    }
                }
            }

            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            return bitmap;

        }  catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap addLogo(String url, Bitmap bm, int mWidth) throws WriterException {
        Matrix m = new Matrix();
        // Scales the logo to a 2*mWidth square regardless of its aspect ratio. With mWidth 40, a
        // 100x50 image gets sx 0.8 and sy 1.6, giving 80x80.
        float sx = (float) (2 * mWidth) / bm.getWidth();
        float sy = (float) (2 * mWidth) / bm.getHeight();
        m.setScale(sx, sy);// 设置缩放信息
        // 将logo图片按martix设置的信息缩放
        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m,
                false);

        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Unlike encodeQrCode, the size is fixed at 400x400 and only the character set hint is
        // given. A WriterException propagates to the caller.
        BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, 400, 400,
                hst);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The logo covers the open square of half-width mWidth around the center, and x -
                // halfW + mWidth maps that square onto logo coordinates. For example, with halfW
                // 200 and mWidth 40, x 161 maps to logo column 1.
                if (x > halfW - mWidth && x < halfW + mWidth
                        && y > halfH - mWidth && y < halfH + mWidth) {
                    pixels[y * width + x] = bm.getPixel(x - halfW + mWidth, y
                            - halfH + mWidth);
                } else if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static Bitmap captureView(View v) {
        // Uses the view's current size, so the view must already be laid out; createBitmap throws
        // for a zero width or height. ARGB_4444 uses half the memory of ARGB_8888 at reduced color
        // depth.
        final Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bitmap);
        v.draw(c);
        return bitmap;
    }
}
