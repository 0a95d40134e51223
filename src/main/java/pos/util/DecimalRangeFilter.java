package pos.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * An input of a rate or a count between min and max: a number of at most two decimals, no more than
 * max (min is checked where the value is taken, since a shorter text typed on the way may be less).
 */
public class DecimalRangeFilter implements InputFilter {

    private final int min;
    private final int max;

    public DecimalRangeFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return DecimalFilter.accepts(source, start, end, dest, dstart, dend, new BigDecimal(max), 2) ? null : "";
    }
}
