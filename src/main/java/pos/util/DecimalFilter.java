package pos.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * An amount input: refuses a keystroke that would make the text something other than a number with
 * at most digits decimals, or a number above max.
 */
public class DecimalFilter implements InputFilter {

    private final BigDecimal max;
    private final int digits;

    public DecimalFilter(float max, int digits) {
        this(new BigDecimal(String.valueOf(max)), digits);
    }

    DecimalFilter(BigDecimal max, int digits) {
        this.max = max;
        this.digits = digits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return accepts(source, start, end, dest, dstart, dend, max, digits) ? null : "";
    }

    /** Whether the text after the edit is empty or a number of at most digits decimals and at most max. */
    static boolean accepts(CharSequence source, int start, int end, Spanned dest, int dstart, int dend, BigDecimal max, int digits) {
        String text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (text.isEmpty()) {
            return true;
        }
        String pattern = digits > 0 ? "\\d*(\\.\\d{0," + digits + "})?" : "\\d*";
        if (!text.matches(pattern)) {
            return false;
        }
        if (text.equals(".")) {
            return true;
        }
        return max == null || new BigDecimal(text.startsWith(".") ? "0" + text : text).compareTo(max) <= 0;
    }

    /** The decimals that the rounding setting "change" leaves: 0 two, 1 and 2 one, 3 and 4 none. */
    static int digitsOf(int change) {
        return change >= 3 ? 0 : change >= 1 ? 1 : 2;
    }
}
