package ui;

import java.math.BigDecimal;

/**
 * Amounts as the screens show them. The server keeps prices in fen: formatPrice, formatMoney,
 * getPrice2P, formatInt, h and i show fen as yuan with two decimals. format and formatAmount show
 * a yuan amount as it is, rounded to two decimals (half up). Where strip is true, trailing zeros
 * after the point are dropped ("12.50" shows "12.5", "3.00" shows "3"). A null or blank amount
 * shows as 0.
 */
public class PriceFormatter {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    public static String format(String yuan) {
        return format(yuan, false);
    }

    public static String format(String yuan, boolean strip) {
        return format(yuan, false, 2, BigDecimal.ROUND_HALF_UP, strip);
    }

    /** The amount with scale decimals (none if integer), rounded by roundingMode (a BigDecimal.ROUND_*). */
    public static String format(String yuan, boolean integer, int scale, int roundingMode, boolean strip) {
        BigDecimal value = parse(yuan).setScale(integer ? 0 : scale, roundingMode);
        return text(value, strip);
    }

    public static String formatAmount(String yuan) {
        return format(yuan, false);
    }

    public static String formatAmount(String yuan, boolean strip) {
        return format(yuan, strip);
    }

    public static String formatAmount(int fen) {
        return formatPrice(fen);
    }

    public static String formatPrice(int fen) {
        return fenToYuan(new BigDecimal(fen), false);
    }

    public static String formatPrice(String fen) {
        return fenToYuan(parse(fen), false);
    }

    public static String formatPrice(String fen, boolean strip) {
        return fenToYuan(parse(fen), strip);
    }

    public static String formatPriceText(String fen) {
        return formatPrice(fen);
    }

    public static String formatMoney(int fen, boolean strip) {
        return fenToYuan(new BigDecimal(fen), strip);
    }

    public static String formatMoney(long fen, boolean strip) {
        return fenToYuan(new BigDecimal(fen), strip);
    }

    public static String formatInt(int fen, boolean strip) {
        return fenToYuan(new BigDecimal(fen), strip);
    }

    public static String getPrice2P(int fen) {
        return formatPrice(fen);
    }

    public static String getPrice2P(long fen) {
        return fenToYuan(new BigDecimal(fen), false);
    }

    public static String h(int fen) {
        return formatPrice(fen);
    }

    public static String i(int fen, boolean strip) {
        return formatMoney(fen, strip);
    }

    private static String fenToYuan(BigDecimal fen, boolean strip) {
        return text(fen.divide(HUNDRED, 2, BigDecimal.ROUND_HALF_UP), strip);
    }

    private static BigDecimal parse(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(amount.trim());
    }

    private static String text(BigDecimal value, boolean strip) {
        if (!strip) {
            return value.toPlainString();
        }
        BigDecimal stripped = value.stripTrailingZeros();
        return (stripped.scale() < 0 ? stripped.setScale(0) : stripped).toPlainString();
    }
}
