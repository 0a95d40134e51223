/*
 * Encodes a string into a ZXing QR matrix with error correction level M and UTF-8, then removes
 * the blank border with cropToEnclosing. The remaining modules are painted into an ARGB_8888
 * bitmap, opaque black for set bits and opaque white otherwise. The bitmap's size is therefore the
 * enclosing rectangle of the dark modules, which can be smaller than the requested width and
 * height. A WriterException yields null.
 */
package app.live.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeUtils {

    /**
     * This is useful to remove the excess whitespace border around QR code
     * images.
     */
    public static BitMatrix cropToEnclosing(BitMatrix mBits) {
        int left;
        int top;
        int width;
        int height;
        {
            // The array holds left, top, width and height of the smallest box around all set bits;
            // for example, if the modules span 20 to 279 in a 300x300 matrix, the result is
            // 260x260 and source bit (20,20) moves to (0,0).
            int[] enclosingRectangle = mBits.getEnclosingRectangle();

            left = enclosingRectangle[0];//x - left
            top = enclosingRectangle[1];//y - top
            width = enclosingRectangle[2];//width
            height = enclosingRectangle[3];//height
        }


        BitMatrix croppedMatrix = new BitMatrix(width, height);
        croppedMatrix.clear();
        int x;
        int y;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                x = left + i;
                y = top + j;
                if (mBits.get(x
                        , y)) {
                    croppedMatrix.set(i, j);
                }
            }
        }

        return croppedMatrix;
    }

    /**
     * create two dimensional barcode
     *
     * @param words should not be null
     */
    public static Bitmap createQrBitmap(String words, int width, int height) {
        try {
            String content = words;

            //配置参数
            Hashtable<EncodeHintType, Object> map = new Hashtable<EncodeHintType, Object>();
            //容错级别，这里选择M级别
            map.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
            map.put(EncodeHintType.CHARACTER_SET, "utf-8");


            QRCodeWriter writer = new QRCodeWriter();
            //生成二维码矩阵信息
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, map);
            // All sizes below come from the cropped matrix, not from the width and height passed
            // in.
            BitMatrix croppedMatrix = cropToEnclosing(bitMatrix);
            int croppedWidth = croppedMatrix.getWidth();
            int croppedHeight = croppedMatrix.getHeight();

            int[] pixels = new int[croppedWidth * croppedHeight];

            for (int y = 0; y < croppedHeight; y++) {
                // Pixels are laid out row by row, at index y * croppedWidth + x, which matches the
                // stride croppedWidth given to setPixels.
                int offset = y * croppedWidth;
                //每行循环croppedWidth个点
                for (int x = 0; x < croppedWidth; x++) {
                    if (croppedMatrix.get(x, y)) {
                        //如果有黑块点, 则标记为0xff000000，否则0xffffffff
                        pixels[offset + x] = 0xFF000000;
                    } else {
                        pixels[offset + x] = 0xFFFFFFFF;
                    }
                }
            }

            //创建一张图片
            Bitmap bitmap = Bitmap.createBitmap(croppedWidth, croppedHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, croppedWidth, 0, 0, croppedWidth, croppedHeight);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only when encoding throws WriterException, after its stack trace is printed.
        return null;
    }
}
