package app.decor;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Allows only digits and one dot, at most two decimals, and values up to 1000000. A leading dot
 * becomes "0." and a leading zero is refused.
 */
public class DecimalInputFilter  implements InputFilter {

    private static final String DECIMAL_POINT = ".";
    private static final int MAX_DECIMAL_PLACES = 2;
    private static final int MAX_AMOUNT = 1000000;
    private Pattern NUMBER_PATTERN = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {


        String sourceTx = source.toString();
        String destinationTx = dest.toString();

        //判断是否是删除操作，允许反复删除
        if (TextUtils.isEmpty(sourceTx)) {
            // Deleting the "5" in "5.3" would leave ".3", so "0" replaces it, giving "0.3".
            if (dstart == 0) {
                if (destinationTx.indexOf(DECIMAL_POINT) == 1) {//光标前面是第一位，后面的是“.”
                    return "0";
                }
            }
            return "";
        }
        Matcher matcher = NUMBER_PATTERN.matcher(source);

        if (destinationTx.contains(DECIMAL_POINT)) {//已经有了小数点，再输入只允许输入数字
            if (!matcher.matches()) {//过滤数字
                return "";
            } else {
                if (DECIMAL_POINT.equals(sourceTx)) {//已经输入了小数点，不重复输入小数点
                    return "";
                }
                // 已经有了小数点，限制小数点之后两位
                int index = destinationTx.indexOf(DECIMAL_POINT);
                // Counts the dot plus the digits after it that the edit keeps. For "12.34", index 2
                // and length 5 give 3, so digits after the dot are refused while digits before it
                // still pass; a selected decimal may still be typed over.
                int afDot = destinationTx.trim().length() - index - (dend - dstart);
                if (afDot > MAX_DECIMAL_PLACES) {
                    if (dstart > index) {
                        return "";
                    }
                }
            }
        } else {
            if (!matcher.matches()) {//过滤数字
                return "";
            } else {
                if (DECIMAL_POINT.equals(sourceTx) && dstart == 0) {//首位输入小数点
                    return "0" + DECIMAL_POINT;
                }
                if ("0".equals(sourceTx) && dstart == 0) {//首位输入0
                    return "";
                }
            }
        }
        // Text as it would read after the edit, used for the cap check. For example,
        // "100000" plus "0" is allowed, but one more "0" is over.
        String inputResult = destinationTx.substring(0, dstart) + sourceTx + destinationTx.substring(dend, destinationTx.length());

        if (Double.parseDouble(inputResult) > MAX_AMOUNT) {//大于金额最大数值，不做处理
            // Returning the replaced range unchanged cancels this edit.
            return dest.subSequence(dstart, dend);
        }
        // The typed text replaces the range from dstart to dend.
        return sourceTx;
    }

}
