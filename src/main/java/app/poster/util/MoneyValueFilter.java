/*
 * Input filter for money amounts in an EditText. It accepts only unsigned digits and a decimal
 * point, turns a leading '.' into "0.", blocks anything but '.' after a lone "0", and rejects any
 * edit that would leave more than decimalPlaces digits after the point. Returning "" rejects the
 * edit, while returning the source text accepts it.
 */
package app.poster.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 *
 * 金额自定义输入限制
 */

public class MoneyValueFilter extends DigitsKeyListener {
    public static final String TAG = "MoneyValueFilter";
    // 小数位数
    public int decimalPlaces = 2;

    public MoneyValueFilter() {
        // 设置可以输入小数点'.'和数字
        super(false, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 先调用父类的方法，过滤出可以输入的字符。
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // 如果父类过滤之后还有数据，那么使用过滤后的。
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        // 这里取得的长度 当我输入的是几位 就是几 这个是重点
        int len = end - start;

        // 如果 len 为0表示输入为空。 输入为空的话那么直接使用输入为空之前的源数据
        if (len == 0) {
            // Deletions arrive with empty source and always pass; input the superclass filtered
            // away entirely also ends here as an empty result.
            return source;
        }
        // 如果输入的是“.” 这直接给拼装成"0."
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }
        // 如果我们一开始输入的是“.”我们给拼装成“0.” 那么我们在按“0”那么就应该等于空了
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }
        // 如果源字符串包含.说明是要输入小数点。
        // dstart是更改(插入删除)数据的起始位置
        // dend是更改数据的结束位置
        int length = dest.length();
        int index = 0;
        // When a dot sits before the cursor, the new text lands in the fraction. For example,
        // inserting "4" at 4 in dest "12.3" counts 4-3+1=2 digits and is accepted; inserting "5"
        // at 5 in "12.34" counts 5-3+1=3 > 2 and is rejected.
        while (index < dstart) {
            if (dest.charAt(index) == '.') {
                index++;
                if (length - index + (len) > decimalPlaces) {
                    return "";
                }
                return new SpannableStringBuilder(source, start, end);
            }
            index++;
        }
        index = start;
        // Otherwise, a dot inside the inserted text counts its following characters plus the dest
        // characters after dend. Pasting ".456" at the end of "123" counts 0+3=3 > 2 and is
        // rejected.
        while (index < end) {
            if (source.charAt(index) != '.') {
                index++;
            } else {
                index++;
                if (length - dend + (end - index) > decimalPlaces) {
                    return "";
                }
                break;
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }

    /**
     * 设置最大小数位
     */
    public MoneyValueFilter setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
        return this;
    }
}
