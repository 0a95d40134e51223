package ec;

import com.google.zxing.BarcodeFormat;

/**
 * Stand-in for ZXing's BarcodeFormat under the minified name the QR code helper names: each constant
 * stands for the library's format of the same name (format()).
 */
public enum a_2 {
    QR_CODE(BarcodeFormat.QR_CODE);

    private final BarcodeFormat format;

    a_2(BarcodeFormat format) {
        this.format = format;
    }

    public BarcodeFormat format() {
        return format;
    }
}
