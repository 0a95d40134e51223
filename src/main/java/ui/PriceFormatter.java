package ui;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Prices of the app: the server keeps them in fen (cents), the screens show and take them in yuan.
 * Every fen-to-yuan form gives two decimals, or, with stripZeros, no trailing zeros ("80" for 8000
 * fen, "12.5" for 1250); every yuan-to-fen form gives the whole number of fen as text. A missing or
 * unreadable value counts as 0.
 */
public class PriceFormatter {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private static BigDecimal toDecimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String yuanText(BigDecimal yuan, boolean stripZeros) {
        BigDecimal scaled = yuan.setScale(2, RoundingMode.HALF_UP);
        if (!stripZeros) {
            return scaled.toPlainString();
        }
        if (scaled.signum() == 0) {
            return "0";
        }
        return scaled.stripTrailingZeros().toPlainString();
    }

    /** Fen to yuan text. */
    public static String formatPrice(Object fen, boolean stripZeros) {
        return yuanText(toDecimal(fen).divide(HUNDRED), stripZeros);
    }

    public static String formatPrice(Object fen) {
        return formatPrice(fen, false);
    }

    public static String format(Object fen, boolean stripZeros) {
        return formatPrice(fen, stripZeros);
    }

    public static String format(Object fen) {
        return formatPrice(fen, false);
    }

    public static String formatPriceText(Object fen, boolean stripZeros) {
        return formatPrice(fen, stripZeros);
    }

    public static String formatPriceText(Object fen) {
        return formatPrice(fen, false);
    }

    public static String formatPriceValue(Object fen, boolean stripZeros) {
        return formatPrice(fen, stripZeros);
    }

    public static String formatFenPrice(Object fen, boolean stripZeros) {
        return formatPrice(fen, stripZeros);
    }

    public static String formatAmount(Object fen, boolean stripZeros) {
        return formatPrice(fen, stripZeros);
    }

    public static String formatAmountText(Object fen, boolean stripZeros) {
        return formatPrice(fen, stripZeros);
    }

    public static String formatCents(Object fen, boolean stripZeros) {
        return formatPrice(fen, stripZeros);
    }

    public static String formatCentsString(Object fen, boolean stripZeros) {
        return formatPrice(fen, stripZeros);
    }

    public static String fenTextToYuan(Object fen, boolean stripZeros) {
        return formatPrice(fen, stripZeros);
    }

    public static String fenToYuan(Object fen, boolean stripZeros) {
        return formatPrice(fen, stripZeros);
    }

    public static String fenToYuan(Object fen) {
        return formatPrice(fen, true);
    }

    public static String centsToYuan(Object fen) {
        return formatPrice(fen, true);
    }

    public static String formatYuan(Object fen) {
        return formatPrice(fen, true);
    }

    public static String getUnitYuan(Object fen) {
        return formatPrice(fen, true);
    }

    /** Yuan text to fen text. */
    public static String getUnitFen(Object yuan) {
        return toDecimal(yuan).multiply(HUNDRED).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    public static String yuanToFen(Object yuan) {
        return getUnitFen(yuan);
    }

    public static String yuanToCents(Object yuan) {
        return getUnitFen(yuan);
    }

    public static String toFen(Object yuan) {
        return getUnitFen(yuan);
    }

    public static String parse(Object yuan) {
        return getUnitFen(yuan);
    }

    /** Fen to yuan text (as it is where yuan), with scale decimals rounded by roundingMode (BigDecimal.ROUND_*). */
    public static String format(Object amount, boolean stripZeros, int scale, int roundingMode, boolean yuan) {
        BigDecimal value = yuan ? toDecimal(amount) : toDecimal(amount).divide(HUNDRED);
        BigDecimal scaled = value.setScale(scale, roundingMode);
        return stripZeros && scaled.signum() != 0 ? scaled.stripTrailingZeros().toPlainString() : scaled.toPlainString();
    }

    public static String formatAmount(Object fen) {
        return formatPrice(fen, false);
    }

    public static String formatMoney(Object fen, boolean stripZeros) {
        return formatPrice(fen, stripZeros);
    }

    public static String formatInt(Object fen, boolean stripZeros) {
        return formatPrice(fen, stripZeros);
    }

    public static String getPrice2P(Object fen) {
        return formatPrice(fen, false);
    }

    public static String h(Object fen) {
        return formatPrice(fen, false);
    }

    public static String i(Object fen, boolean stripZeros) {
        return formatPrice(fen, stripZeros);
    }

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
            return stripZeros ? "0" : "0.00";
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
