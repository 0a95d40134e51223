package money;

import ui.PriceFormatter;

/**
 * An amount in cents written in yuan (see PriceFormatter); stripZeros drops the zero decimals.
 */
public final class MoneyFormatter {

    private MoneyFormatter() {
    }

    public static String formatMoney(long cents, boolean stripZeros) {
        return PriceFormatter.formatPriceValue(cents, stripZeros);
    }
}
