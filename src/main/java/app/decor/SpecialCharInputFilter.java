package app.decor;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Drops punctuation and special characters (ASCII and full-width) from what is typed; letters,
 * digits, Chinese characters and spaces pass.
 */
public class SpecialCharInputFilter implements InputFilter {

    private static final Pattern SPECIAL =
            Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\\\\\[\\].<>/?\"\\-_！￥…（）—【】‘；：”“’。，、？《》]");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence typed = source.subSequence(start, end);
        String kept = SPECIAL.matcher(typed).replaceAll("");
        return kept.length() == typed.length() ? null : kept;
    }
}
