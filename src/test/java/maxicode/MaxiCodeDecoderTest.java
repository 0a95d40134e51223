package maxicode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import org.junit.Test;

import java.lang.reflect.Field;

public class MaxiCodeDecoderTest {

    /** A mode 4 symbol: "HELLO" in code set A, padded, with its error correction codewords. */
    private static int[] symbol(int mode) {
        int[] data = new int[94];
        data[0] = mode;
        String text = "HELLO";
        for (int i = 0; i < 93; i++) data[1 + i] = i < text.length() ? text.charAt(i) - 'A' + 1 : 33;
        int[] codewords = new int[144];
        ReedSolomonEncoder encoder = new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64);
        int[] primary = new int[20];
        System.arraycopy(data, 0, primary, 0, 10);
        encoder.encode(primary, 10);
        System.arraycopy(primary, 0, codewords, 0, 20);
        for (int half = 0; half < 2; half++) {
            int[] part = new int[62];
            for (int i = 0; i < 42; i++) part[i] = data[10 + 2 * i + half];
            encoder.encode(part, 20);
            for (int i = 0; i < 62; i++) codewords[20 + 2 * i + half] = part[i];
        }
        return codewords;
    }

    /** The codewords laid out on the 30 x 33 grid by ZXing's module table. */
    private static BitMatrix grid(int[] codewords) throws Exception {
        Field table = Class.forName("com.google.zxing.maxicode.decoder.BitMatrixParser").getDeclaredField("BITNR");
        table.setAccessible(true);
        int[][] bitnr = (int[][]) table.get(null);
        BitMatrix bits = new BitMatrix(30, 33);
        for (int y = 0; y < 33; y++) {
            for (int x = 0; x < 30; x++) {
                int bit = bitnr[y][x];
                if (bit >= 0 && (codewords[bit / 6] & (1 << (5 - bit % 6))) != 0) bits.set(x, y);
            }
        }
        return bits;
    }

    @Test
    public void aSymbolIsCorrectedInBothInterleavedHalvesAndDecoded() throws Exception {
        int[] codewords = symbol(4);
        codewords[3] ^= 0x15;
        codewords[40] ^= 0x3F;
        codewords[71] ^= 0x01;

        assertEquals("HELLO", new MaxiCodeDecoder().decode(grid(codewords)).getText());
    }

    @Test
    public void aModeOutsideTwoToFiveIsAFormatError() throws Exception {
        BitMatrix bits = grid(symbol(6));
        assertThrows(FormatException.class, () -> new MaxiCodeDecoder().decode(bits));
    }
}
