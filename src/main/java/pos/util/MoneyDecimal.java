package pos.util;

import java.math.BigDecimal;

/**
 * A BigDecimal for the amounts the POS screens read from the server and from input fields: a null
 * or blank text is 0, so an amount that a response leaves out counts as nothing.
 */
public class MoneyDecimal extends BigDecimal {

    public MoneyDecimal(String val) {
        super(val == null || val.trim().isEmpty() ? "0" : val.trim());
    }

    public MoneyDecimal(int val) {
        super(val);
    }

    public MoneyDecimal(long val) {
        super(val);
    }

    public MoneyDecimal(double val) {
        super(String.valueOf(val));
    }
}
