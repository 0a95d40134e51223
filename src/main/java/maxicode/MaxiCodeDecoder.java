/*
 * Decodes a MaxiCode symbol from a BitMatrix. It reads raw codewords, runs Reed-Solomon correction
 * over ZXing's MaxiCode GF(64) field, then joins the data codewords and passes them on with the
 * mode. The 20-codeword primary block is corrected first, because its first codeword holds the
 * mode that sets the secondary layout.
 */
package maxicode;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

public final class MaxiCodeDecoder {
    public static final int ALL = 0;
    public static final int EVEN = 1;
    public static final int ODD = 2;
    public final ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

    public DecoderResult decode(BitMatrix bits) throws ChecksumException, FormatException {
        return decode(bits, null);
    }

    public DecoderResult decode(BitMatrix bits, Map<DecodeHintType, ?> hints) throws FormatException, ChecksumException {
        byte[] rawCodewords = new sc.a_2(bits).a();
        correctErrors(rawCodewords, 0, 10, 10, ALL);
        // The mode is the low four bits, so a first codeword of 0x24 gives mode 4; anything
        // outside 2–5 is rejected as a format error.
        int mode = rawCodewords[0] & 15;
        byte[] codewords;
        switch (mode) {
            case 2:
            case 3:
            case 4:
                // For modes 2–4 the secondary block at 20 holds 84 data and 40 error codewords
                // interleaved; each half has 42 data and 20 error; the result is 10 + 84 = 94.
                // Mode 5 uses 68 + 56, giving 78.
                correctErrors(rawCodewords, 20, 84, 40, EVEN);
                correctErrors(rawCodewords, 20, 84, 40, ODD);
                codewords = new byte[94];
                break;
            case 5:
                correctErrors(rawCodewords, 20, 68, 56, EVEN);
                correctErrors(rawCodewords, 20, 68, 56, ODD);
                codewords = new byte[78];
                break;
            default:
                throw FormatException.getFormatInstance();
        }
        System.arraycopy(rawCodewords, 0, codewords, 0, 10);
        // Primary error codewords 10–19 are dropped, so data 0–9 are followed by secondary data.
        System.arraycopy(rawCodewords, 20, codewords, 10, codewords.length - 10);
        return sc.b_2.a(codewords, mode);
    }

    public final void correctErrors(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int mode) throws ChecksumException {
        int length = dataCodewords + ecCodewords;
        // mode ALL uses every codeword, EVEN and ODD use every second one
        int divisor = mode == 0 ? 1 : 2;
        // With EVEN, raw i = 6 maps to slot 3; with ODD, i = 5 maps to slot 2.
        int[] codewordsInts = new int[(length / divisor)];
        for (int i = 0; i < length; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewordsInts[i / divisor] = codewordBytes[i + start] & 255;
            }
        }
        try {
            this.rsDecoder.decode(codewordsInts, ecCodewords / divisor);
            // Only data positions are written back; corrected error codewords are not needed
            // later.
            for (int i = 0; i < dataCodewords; i++) {
                if (mode == 0 || i % 2 == mode - 1) {
                    codewordBytes[i + start] = (byte) codewordsInts[i / divisor];
                }
            }
        } catch (ReedSolomonException e) {
            throw ChecksumException.getChecksumInstance();
        }
    }
}
