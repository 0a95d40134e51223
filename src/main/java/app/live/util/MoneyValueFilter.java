package app.live.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 限制EditText只能输入大于零的数字保留指定位小数（默认两位）
 */
public class MoneyValueFilter extends DigitsKeyListener {
    public static final String TAG = "MoneyValueFilter";
    public int maxDecimals = 2;    //限制最在最大小数位数

    /**
     * The arguments mean no sign and decimal allowed, so only digits and '.' pass the base filter.
     */
    public MoneyValueFilter() {
        super(false, true);
    }

    public MoneyValueFilter setMaxDecimals(int maxDecimals) {
        this.maxDecimals = maxDecimals;
        return  this;
    }

    @Override
    public CharSequence filter(CharSequence source,
                               final int start,
                               final int end,
                               final Spanned dest,
                               final int dstart,
                               final int dend) {

        // 原来的规则
        CharSequence filter = super.filter(source, start, end, dest, dstart, dend);
        // If the base filter replaced the input, the replacement is checked over its full length
        // instead of the original range.
        int sourceStart = start;
        int sourceEnd = end;
        if (null != filter) {
            sourceStart = 0;
            sourceEnd = filter.length();
            source = filter;
        }
        int dec = sourceEnd - sourceStart;
        // An empty insertion, such as a deletion, is always accepted.
        if (dec == 0) {
            return source;
        }

        // A leading "." becomes "0.". A text of exactly "0" accepts nothing except ".", which
        // blocks inputs like "05".
        if (source.toString().equals(".") && dstart == 0) {//首位不能是.
            return "0.";
        } else if (!source.toString().equals(".") && dest.toString().equals("0")) {//只能0.
            return "";
        }

        final int dlen = dest.length();
        // Find the position of the decimal .
        for (int i = 0; i < dstart; i++) {
            // A dot before the cursor means the insertion lands in the decimals. Example: dest
            // "1.2", cursor at 3, one digit gives 1 + 1 = 2 ≤ 2 and is accepted; a second digit
            // gives 3 and is rejected.
            if (dest.charAt(i) == '.') {
                // being here means, that a number has
                // been inserted after the dot
                // check if the amount of digits is right
                return (dlen - i - 1 + dec <= maxDecimals) ?
                        new SpannableStringBuilder(source, sourceStart, sourceEnd) :
                        "";
            }
        }

        int tmpFirstPointIndex = -1;
        for (int i = sourceStart; i < sourceEnd; i++) {
            if (source.charAt(i) == '.') {
                //find the first . in the source
                tmpFirstPointIndex = i;
                break;
            }
        }

        // The dot is not provided in the insertion string
        if (tmpFirstPointIndex == -1) {

            return new SpannableStringBuilder(source, sourceStart,
                    sourceEnd);

        }

        // Counts the characters after the insertion point plus the source characters after its
        // dot. Example: inserting "." into "123" at index 1 gives 2 + 0 = 2 ≤ 2; at index 0 it
        // gives 3 and is rejected.
        int p1 = ( dest.length() - dend);
        int s1 = tmpFirstPointIndex + 1;
        int e1 = sourceEnd - 1;
        //check the length from tmpFirstPointIndex to sourceEnd
        int l1 = e1 - s1 + 1;
        // 插入点之后的原有字符数 + 新串中小数点之后的字符数
        int l =  p1 + l1;
        return (l <= maxDecimals) ?
                new SpannableStringBuilder(source, sourceStart, sourceEnd) :
                "";

    }
}
