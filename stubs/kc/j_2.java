package kc;

import com.google.zxing.LuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * Stand-in for ZXing's HybridBinarizer under the minified name the scan screen imports; hands on
 * to the library's class.
 */
public class j_2 extends HybridBinarizer {
    public j_2(LuminanceSource source) {
        super(source);
    }
}
