package app.decor;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * The superclass is set up unsigned with a decimal point, so other characters are stripped before
 * these checks.
 */
public class MoneyInputFilter extends DigitsKeyListener {

    private static final String TAG = "MoneyValueFilter";
    private int maxDecimalPlaces = 2;


    public MoneyInputFilter() {
        super(false, true);
    }

    // source:新输入的字符串 start:新输入的字符串起始下标 end:新输入的字符串终点下标
    // dest:输入之前文本框内容 dstart:被替换区域在原内容中的起始下标 dend:被替换区域在原内容中的终点下标
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);

        // if changed, replace the source
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;

        // if deleting, source is empty
        // and deleting can't break anything
        if (len == 0) {
            return source;
        }

        // A leading dot becomes "0.".
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }
        // When the field is exactly "0", only a dot may follow, so "05" never appears.
        if (!source.toString().equals(".") && dest.toString().equals("0") && dstart == 1) {
            return "";
        }

        int dlen = dest.length();

        // Find the position of the decimal .
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // being here means, that a number has
                // been inserted after the dot
                // check if the amount of digits is right
                return (dlen - (dend - dstart) - (i + 1) + len > maxDecimalPlaces) ?
                        "" :
                        new SpannableStringBuilder(source, start, end);
            }
        }

        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                // being here means, dot has been inserted
                // check if the amount of digits is right
                if ((dlen - dend) + (end - (i + 1)) > maxDecimalPlaces) {
                    return "";
                } else {
                    break;
                }
            }
        }

        // if the dot is after the inserted part,
        // nothing can break
        return new SpannableStringBuilder(source, start, end);
    }

    /**
     * 设置小数位数控制
     */
    public MoneyInputFilter setMaxDecimalPlaces(int maxDecimalPlaces) {
        this.maxDecimalPlaces = maxDecimalPlaces;
        return this;
    }
}
