/*
 * Checks each edit by parsing the text the field would hold afterward as a float. The edit is
 * accepted only when that value lies within the bounds.
 */
package app.decor;

import android.text.InputFilter;
import android.text.Spanned;

import app.log.Logger;

public class PercentageInputFilter implements InputFilter {
    private float minValue;
    private float maxValue;

    public PercentageInputFilter(float min, float max) {
        this.minValue = min;
        this.maxValue = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        try {
            // Uses the whole source rather than start to end. Text that does not parse, such as a
            // lone "-", is logged and the typed characters are dropped. With bounds 0 to 100, "10"
            // followed by "1" gives 101 and is dropped.
            String inputResult = dest.toString().substring(0, dstart) + source.toString() + dest.toString().substring(dend);
            float textValue = Float.parseFloat(inputResult);
            if (isInRange(minValue, maxValue, textValue)) {
                return null;
            }
        } catch (Exception e) {
            Logger.warn("PercentageInputFilter", e);
        }
        return "";
    }

    /**
     * Both ends are inclusive, and a is taken as the lower bound, so if min is greater than max no
     * value passes.
     */
    private boolean isInRange(float a, float b, float c) {
        return c >= a && c <= b;
    }
}
