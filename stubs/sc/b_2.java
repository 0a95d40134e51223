package sc;

import com.google.zxing.FormatException;
import com.google.zxing.common.DecoderResult;

import java.lang.reflect.Method;

/**
 * ZXing's MaxiCode bit stream parser under the minified name the MaxiCode decoder uses: a(codewords, mode) reads the
 * message (and, in modes 2 and 3, the structured postal header) out of the corrected codewords. ZXing (served) keeps
 * that parser package-private, so this hands on to it by reflection.
 */
public final class b_2 {
    private b_2() {
    }

    public static DecoderResult a(byte[] codewords, int mode) throws FormatException {
        try {
            Method decode = Class.forName("com.google.zxing.maxicode.decoder.DecodedBitStreamParser")
                    .getDeclaredMethod("decode", byte[].class, int.class);
            decode.setAccessible(true);
            return (DecoderResult) decode.invoke(null, codewords, mode);
        } catch (ReflectiveOperationException e) {
            throw FormatException.getFormatInstance(e);
        }
    }
}
