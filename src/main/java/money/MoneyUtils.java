/*
 * Converts amount strings between units (cents to yuan, and scaling by 100 or 1000) and formats
 * them, doing all arithmetic in BigDecimal. centsToYuan is the core: it divides by 100 at a chosen
 * scale and rounding mode, optionally strips trailing zeros, and optionally passes the result to
 * formatAmount for grouping. The formatCents wrappers fix scale 2 with ROUND_UNNECESSARY. Empty
 * input gives "0" or "0.00". formatAmount, centsToYuan and the scaling methods return that default
 * on any failure inside their try blocks, while centsToYuanChecked lets the exception propagate.
 */
package money;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MoneyUtils {

    /**
     * 格式化标准金额，自带每隔3位加逗号
     *
     * @param value     数字字符串
     * @param isInteger 是否为整数类型
     * @return 格式化后的金额字符串
     */
    public static String formatAmount(String value, boolean isInteger) {
        String defaultValue = isInteger ? "0" : "0.00";
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        // Both patterns group digits by three. The integer pattern shows up to two decimals only
        // when they are nonzero, while the other always shows two. For example, 1234567.5 gives
        // "1,234,567.5" and "1,234,567.50" respectively. Extra decimals are rounded half-even, the
        // DecimalFormat default.
        DecimalFormat df = isInteger ? new DecimalFormat(",###,###.##") : new DecimalFormat(",###,##0.00");
        try {
            return df.format(new BigDecimal(value));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 乘以100
     *
     * @param value 要乘以的字符串
     * @return 乘以100后的值
     */
    public static String multiplyByHundred(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        // Any zero value, such as "0.00", short-circuits to "0" before the multiply.
        if (new BigDecimal(0).compareTo(new BigDecimal(value)) == 0) {
            return "0";
        }
        String string = "0";
        try {
            // For "1.50", stripTrailingZeros alone would give 1.5E+2, and toPlainString turns that
            // into "150". Likewise, "12.345" gives "1234.5".
            string = new BigDecimal(value).multiply(
                    new BigDecimal(100)).stripTrailingZeros()
                    .toPlainString();
        } catch (Exception e) {
        }
        return string;
    }

    /**
     * @param value 要除以的字符串
     * @return 除以1000处理后的数值
     */
    public static String divideByThousand(String value, int scale, boolean clearZero) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        String string = "0";
        try {
            // The quotient is rounded half up to scale decimals. For example, "1234" gives "1.23"
            // at scale 2 and "1.234" at scale 3.
            BigDecimal bigDecimal = new BigDecimal(value).divide(new BigDecimal(1000), scale, BigDecimal.ROUND_HALF_UP);
            if (clearZero) {
                // With clearZero, "1000" at scale 2 becomes "1" instead of "1.00"; without it the
                // scale is kept.
                string = bigDecimal.stripTrailingZeros().toPlainString();
            } else {
                string = bigDecimal.toPlainString();
            }

        } catch (Exception e) {
        }
        return string;
    }



    public static String multiplyByThousand(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        String string = "0";
        try {
            // For example, "1.2345" becomes "1234.5" and "2" becomes "2000".
            string = new BigDecimal(value).multiply(new BigDecimal(1000)).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
        }
        return string;
    }

    /**
     * 分转元
     *
     * @param value     金额数值 分
     * @param isInteger 是否是整数类型，是则清除末尾的0
     * @param round     保留的位数
     * @param roundType 取舍方式
     * @param format    是否每隔3位加逗号
     * @return 金额字符串
     */
    public static String centsToYuan(String value, boolean isInteger, int round, int roundType, boolean format) {
        String defaultValue = isInteger ? "0" : "0.00";
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // roundType is a BigDecimal rounding constant. Under ROUND_UNNECESSARY an inexact
            // quotient, such as "123.4" cents at scale 2, throws ArithmeticException, and the
            // catch below turns it into the default.
            BigDecimal bigDecimal = new BigDecimal(value).divide(new BigDecimal(100), round, roundType);
            String result;
            if (isInteger) {
                // isInteger only strips trailing zeros, so "12300" gives "123" but "12345" still
                // gives "123.45".
                result = bigDecimal.stripTrailingZeros().toPlainString();
            } else {
                result = bigDecimal.toPlainString();
            }

            if (format) {
                // The plain string is re-parsed by formatAmount, so with isInteger false,
                // "123456789" cents becomes "1,234,567.89".
                result = formatAmount(result, isInteger);
            }
            return result;
        } catch (Exception ex) {
        }
        return defaultValue;
    }

    public static String centsToYuanChecked(String value, boolean isInteger, int round, int roundType, boolean format, boolean reserved) throws Exception {
        String defaultValue = isInteger ? "0" : "0.00";
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        // Parse and rounding errors are not caught here, so callers such as PriceUtils.priceSpan
        // can tell a bad value from a real zero.
        BigDecimal bigDecimal = new BigDecimal(value).divide(new BigDecimal(100), round, roundType);
        String result;
        if (isInteger) {
            result = bigDecimal.stripTrailingZeros().toPlainString();
        } else {
            result = bigDecimal.toPlainString();
        }

        return format ? formatAmount(result, isInteger) : result;
    }

    public static String formatPrice(String value) {
        return formatAmount(value, false);
    }

    public static String divideByThousandTwoDecimals(String value) {
        return divideByThousand(value, 2, true);
    }

    public static String divideByThousandWithScale(String value, int scale) {
        return divideByThousand(value, scale, true);
    }

    public static String formatCents(long value) {
        return formatCentsFlag(value, false);
    }

    public static String formatCentsFlag(long value, boolean clearZero) {
        // The clearZero flag is passed as isInteger, so true drops trailing zeros ("1200" gives
        // "12") and false keeps two decimals ("12.00"). A long cent count always divides exactly
        // by 100 at scale 2, so ROUND_UNNECESSARY never throws here.
        return centsToYuan(String.valueOf(value), clearZero, 2, BigDecimal.ROUND_UNNECESSARY, false);
    }

    public static String formatCentsStringFlag(String value, boolean clearZero) {
        return centsToYuan(value, clearZero, 2, BigDecimal.ROUND_UNNECESSARY, false);
    }

    public static String formatCentsOptions(long value, boolean clearZero, boolean keepComma) {
        return centsToYuan(String.valueOf(value), clearZero, 2, BigDecimal.ROUND_UNNECESSARY, keepComma);
    }

    public static String formatCentsStringOptions(String value, boolean clearZero, boolean keepComma) {
        return centsToYuan(String.valueOf(value), clearZero, 2, BigDecimal.ROUND_UNNECESSARY, keepComma);
    }

    public static String formatCentsTrimmed(long value, boolean clearZero) {
        String temp = formatCents(value);
        // Drops trailing zeros, and the point when both decimals are zero, e.g. "12.30" becomes
        // "12.3" and "12.00" becomes "12". formatCents always produces two decimals here.
        return clearZero ? temp.replaceAll("\\.?0+$", "") : temp;
    }

    public static String formatCentsString(String value) {
        return formatCentsStringFlag(value, false);
    }
}
