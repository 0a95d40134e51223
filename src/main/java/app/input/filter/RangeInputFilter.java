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
            int input = Integer.parseInt(dest.toString() + source.toString());
            if (isInRange(min, max, input)) {
                return null;
            }
        } catch (Exception e) {

        }
        return "";
    }

    public final boolean isInRange(int a, int b, int input) {
        return b > a ? (input >= a && input <= b) : (input >= b && input <= a);
    }
}
