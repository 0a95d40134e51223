package pos.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * The amount input of the pay dialog: no more than max (yuan), with the decimals the rounding
 * setting change allows (0 two, 1 and 2 one, 3 and 4 none); in adth mode always two.
 */
public class PriceInputFilter implements InputFilter {

    private final BigDecimal max;
    private final int digits;

    public PriceInputFilter(String max, String change, boolean adth) {
        this.max = new MoneyDecimal(max);
        int rounding;
        try {
            rounding = Integer.parseInt(change);
        } catch (NumberFormatException e) {
            rounding = 0;
        }
        this.digits = adth ? 2 : DecimalFilter.digitsOf(rounding);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return DecimalFilter.accepts(source, start, end, dest, dstart, dend, max, digits) ? null : "";
    }
}
