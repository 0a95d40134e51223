package app.decor;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji (and other pictographic symbols) from what is typed; other text passes unchanged.
 */
public class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            int type = Character.getType(codePoint);
            if (Character.isSupplementaryCodePoint(codePoint) || type == Character.OTHER_SYMBOL
                    || type == Character.SURROGATE) {
                dropped = true;
            } else {
                kept.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return dropped ? kept.toString() : null;
    }
}
