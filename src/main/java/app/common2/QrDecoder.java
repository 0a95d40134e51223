/*
 * Decodes a QR code from a Bitmap with ZXing after forcing the image to pure black and white.
 * decodeQrCode first thresholds the image through thresholdBitmap, then feeds its pixels to
 * QRCodeReader. If the result text is empty it retries with MultiFormatReader and TRY_HARDER, and
 * then once more on a copy framed by a wide grey border. It returns null on any failure and
 * recycles its intermediate bitmaps, and the caller's bitmap too when asked.
 */
package app.common2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quarinex.component.R;

import java.util.Map;

public class QrDecoder {

    // 二值化：白色像素保持白色，其余一律变黑
    public static Bitmap thresholdBitmap(Bitmap bmp, int threshold) {
        // Builds a new ARGB_8888 bitmap and leaves the input untouched.
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        int[] pixels = new int[width * height];

        bmp.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {

                int grey = pixels[width * y + x];
                int alpha = grey & 0xFF000000;
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);
                // Each colour channel is compared to threshold on its own; a channel strictly
                // greater becomes 255, any other becomes 0.
                int rgb = (red > threshold ? 255 : 0) << 16 | (green > threshold ? 255 : 0) << 8 | (blue > threshold ? 255 : 0);
                grey = alpha | rgb;

                pixels[width * y + x] = grey;

                // Only an opaque pixel with all three channels above threshold stays white; any
                // other pixel, including one that is partly transparent, becomes opaque black.
                // With threshold 100, 0xFF80C8FF (128, 200, 255) turns white, while 0xFF64C8FF
                // turns black because red 100 is not above 100.
                if (pixels[width * y + x] == 0xFFFFFFFF)
                    pixels[width * y + x] = 0xFFFFFFFF;
                else
                    pixels[width * y + x] = 0xFF000000;

            }
        }

        Bitmap newPic = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        newPic.setPixels(pixels, 0, width, 0, 0, width, height);
        return newPic;
    }

    /**
     * Returns null when nothing is found, when the decoded text is empty, or when any step throws;
     * ZXing's decode throws when no code is located, which lands in the catch block.
     */
    public static Result decodeQrCode(Context mContext, Bitmap bmp, boolean needRecycleBitmap) {
        Bitmap bitmap = null;
        Result result = null;
        boolean empty;
        try {
            // 100 is the cut-off used by thresholdBitmap, so only pixels brighter than 100 in
            // every channel stay white.
            bitmap = thresholdBitmap(bmp, 100);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            RGBLuminanceSource source = new RGBLuminanceSource(w, h, pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

            QRCodeReader reader = new QRCodeReader();
            Map<DecodeHintType, Object> hints = new ArrayMap<>();

            // Asks ZXing to read the payload bytes as UTF-8.
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            result = reader.decode(binaryBitmap, hints);

            // The fallback runs only when the first decode succeeded but produced empty text.
            if (TextUtils.isEmpty(result.getText())) {
                hints.put(DecodeHintType.TRY_HARDER, "");
                result = new MultiFormatReader().decode(binaryBitmap, hints);
                if (result == null || (TextUtils.isEmpty(result.getText()))) {
                    // 四周加边框后再识别一次
                    int padding = DensityUtil.dp2px(mContext, 100f);
                    // The canvas is padding pixels larger on each side, so for a 300 x 200 bitmap
                    // and a padding of 50 it becomes 400 x 300, with the code drawn at offset (50,
                    // 50).
                    Bitmap bitmapWithLayer = Bitmap.createBitmap(w + 2 * padding, h + 2 * padding, Bitmap.Config.ARGB_8888);
                    Canvas cCanvas = new Canvas(bitmapWithLayer);
                    cCanvas.drawColor(ContextCompat.getColor(mContext,R.color._E6E6E6));
                    cCanvas.drawBitmap(bitmap, padding, padding, null);
                    cCanvas.save();
                    cCanvas.restore();

                    w = bitmapWithLayer.getWidth();
                    h = bitmapWithLayer.getHeight();
                    pixels = new int[w * h];
                    bitmapWithLayer.getPixels(pixels, 0, w, 0, 0, w, h);
                    source = new RGBLuminanceSource(w, h, pixels);
                    binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                    result = reader.decode(binaryBitmap, hints);
                    // The bordered copy is used only for this retry and is recycled right after
                    // it.
                    recycleBitmap(bitmapWithLayer);
                }
            }
            // The caller's bitmap is recycled only on request, so a caller that keeps using it
            // must pass false.
            if (needRecycleBitmap) {
                recycleBitmap(bmp);
            }
            recycleBitmap(bitmap);
            empty = TextUtils.isEmpty(result.getText());
        } catch (Exception e) {
            // The same cleanup runs on failure, so the thresholded copy is released on every path.
            if (needRecycleBitmap) {
                recycleBitmap(bmp);
            }
            recycleBitmap(bitmap);
            return null;
        }

        if (empty) {
            return null;
        }

        return result;
    }


    /**
     * Skips null and already recycled bitmaps, so it can be called more than once on the same one.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }


}
