package ec;

import com.google.zxing.EncodeHintType;

/**
 * Stand-in for ZXing's EncodeHintType under the minified name the QR code helper names: each constant
 * stands for the library's hint of the same name (hint()).
 */
public enum f_2 {
    ERROR_CORRECTION(EncodeHintType.ERROR_CORRECTION),
    CHARACTER_SET(EncodeHintType.CHARACTER_SET),
    MARGIN(EncodeHintType.MARGIN);

    private final EncodeHintType hint;

    f_2(EncodeHintType hint) {
        this.hint = hint;
    }

    public EncodeHintType hint() {
        return hint;
    }
}
