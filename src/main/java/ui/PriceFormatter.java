package ui;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Prices kept in cents, written in yuan with two decimals ("1990" is "19.90"); stripZeros drops
 * the zero decimals ("19.9", "20").
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String formatPrice(long cents) {
        return formatPriceValue(cents, false);
    }

    public static String formatPrice(String cents, boolean stripZeros) {
        if (cents == null || cents.trim().isEmpty()) return stripZeros ? "0" : "0.00";
        try {
            return format(new BigDecimal(cents.trim()), stripZeros);
        } catch (NumberFormatException e) {
            return cents;
        }
    }

    public static String formatPriceValue(long cents, boolean stripZeros) {
        return format(BigDecimal.valueOf(cents), stripZeros);
    }

    private static String format(BigDecimal cents, boolean stripZeros) {
        BigDecimal yuan = cents.divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        if (!stripZeros) return yuan.toPlainString();
        BigDecimal s = yuan.stripTrailingZeros();
        return s.scale() < 0 ? s.setScale(0).toPlainString() : s.toPlainString();
    }
}
