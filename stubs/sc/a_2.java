package sc;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * ZXing's MaxiCode bit matrix parser under the minified name the MaxiCode decoder uses: a() reads the codewords out of
 * the 30 x 33 module grid. ZXing (served) keeps that parser package-private, so this hands on to it by reflection.
 */
public final class a_2 {
    private final BitMatrix bits;

    public a_2(BitMatrix bits) {
        this.bits = bits;
    }

    public byte[] a() throws FormatException {
        try {
            Class<?> parser = Class.forName("com.google.zxing.maxicode.decoder.BitMatrixParser");
            Constructor<?> create = parser.getDeclaredConstructor(BitMatrix.class);
            create.setAccessible(true);
            Method read = parser.getDeclaredMethod("readCodewords");
            read.setAccessible(true);
            return (byte[]) read.invoke(create.newInstance(bits));
        } catch (ReflectiveOperationException e) {
            throw FormatException.getFormatInstance(e);
        }
    }
}
