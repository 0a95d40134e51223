package util;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * A price input bound by the largest bill amount (max, yuan), with the decimals the rounding setting
 * change allows: 0 two, 1 and 2 one, 3 and 4 none.
 */
public class MaxValueFilter implements InputFilter {

    private final BigDecimal max;
    private final int digits;

    public MaxValueFilter(int max, int change) {
        this.max = new BigDecimal(max);
        this.digits = change >= 3 ? 0 : change >= 1 ? 1 : 2;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (text.isEmpty() || text.equals(".")) {
            return null;
        }
        String pattern = digits > 0 ? "\\d*(\\.\\d{0," + digits + "})?" : "\\d*";
        if (!text.matches(pattern)) {
            return "";
        }
        return new BigDecimal(text.startsWith(".") ? "0" + text : text).compareTo(max) <= 0 ? null : "";
    }
}
