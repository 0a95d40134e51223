/*
 * Accepts an edit only if the resulting text is an int within the inclusive min–max range, in
 * either order, or a positive prefix that more digits could bring into that range; any other edit
 * is replaced by an empty string.
 */
package app.input.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class RangeInputFilter implements InputFilter {
    public int min;
    public int max;

    public RangeInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public RangeInputFilter(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Text as it would read after the edit, e.g. dest "1" plus a typed "5" at the end
            // gives 15; text that parseInt refuses falls into the catch and is rejected.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            if (isInRange(min, max, input) || canReachRange(input)) {
                return null;
            }
        } catch (Exception e) {

        }
        return "";
    }

    public final boolean isInRange(int a, int b, int input) {
        return b > a ? (input >= a && input <= b) : (input >= b && input <= a);
    }

    private boolean canReachRange(int input) {
        int lo = Math.min(min, max);
        int hi = Math.max(min, max);
        if (input <= 0) {
            return false;
        }
        long low = input;
        long high = input;
        // [low, high] covers the values reachable by appending digits: for 100–500, input 3 grows
        // to 30–39 and then 300–399 and passes, while 6 jumps to 600, above 500, and fails.
        while (low <= hi) {
            if (high >= lo) {
                return true;
            }
            low = low * 10;
            high = high * 10 + 9;
        }
        return false;
    }
}
