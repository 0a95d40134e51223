package filter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * Keeps a text within max characters; input past the limit is cut and the tip is shown.
 */
public class MaxLengthInputFilter implements InputFilter {
    private final Context context;
    private final int max;
    private final String tip;

    public MaxLengthInputFilter(Context context, int max, String tip) {
        this.context = context;
        this.max = max;
        this.tip = tip;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = max - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        if (context != null && tip != null) {
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        }
        if (keep <= 0) {
            return "";
        }
        keep += start;
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            keep--;
            if (keep == start) return "";
        }
        return source.subSequence(start, keep);
    }
}
