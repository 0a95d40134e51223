package gd;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

/**
 * Stand-in for ZXing's QR ErrorCorrectionLevel under the minified name the QR code helper names: each
 * constant stands for the library's level of the same name (level()).
 */
public enum f_2 {
    L(ErrorCorrectionLevel.L),
    M(ErrorCorrectionLevel.M),
    Q(ErrorCorrectionLevel.Q),
    H(ErrorCorrectionLevel.H);

    private final ErrorCorrectionLevel level;

    f_2(ErrorCorrectionLevel level) {
        this.level = level;
    }

    public ErrorCorrectionLevel level() {
        return level;
    }
}
