/*
 * Renders a string as a black-on-transparent Code 128 barcode bitmap, and stores and reads a
 * network printer's IP and port as strings through BluetoothAddressHelper, treating a printer as
 * chosen only when both are non-empty.
 */
package print.barcode;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import bluetooth.BluetoothAddressHelper;

public class PrintUtils {

    public static Bitmap generateBarcode(final String infoString,
            final int widthDp, final int heightDp) {
        // Null or empty input returns null without encoding.
        if (TextUtils.isEmpty(infoString)) {
            return null;
        }

        Bitmap bitmap = null;
        try {

            MultiFormatWriter qrCodeWriter = new MultiFormatWriter();
            // Sizes go straight to the encoder with no density conversion; the matrix can come
            // back wider than asked when the content needs more room.
            BitMatrix bitMatrix = qrCodeWriter.encode(infoString,
                    BarcodeFormat.CODE_128, widthDp, heightDp);

            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Set bits become opaque black; the rest keep the array default 0, which
                        // is fully transparent in ARGB.
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        } catch (WriterException e) {
            // Encoding failures yield null, as empty input does, so callers must handle a null
            // bitmap.
            return null;
        }
        return bitmap;
    }

    public static String getIp() {
        return BluetoothAddressHelper.getString("wifi_print_ip");
    }

    public static String getPort() {
        return BluetoothAddressHelper.getString("wifi_print_port");
    }

    public static void setIp(String ip) {
        BluetoothAddressHelper.putString("wifi_print_ip", ip);
    }

    public static void setPort(String port) {
        BluetoothAddressHelper.putString("wifi_print_port", port);
    }
    
    public static boolean isSelected() {
        return !TextUtils.isEmpty(getIp()) && !TextUtils.isEmpty(getPort());
    }
}
