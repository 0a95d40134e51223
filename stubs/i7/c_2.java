/*
 * Android-PickerView's TimePickerView under its minified name (not served): the view stand-in of
 * com.bigkoo.pickerview, made by e7.b_2; i(id) finds a view of its custom layout.
 */
package i7;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

public class c_2 extends TimePickerView {

    public c_2(TimePickerBuilder builder) {
        super(builder);
    }

    /** A view of the picker's custom layout (findViewById). */
    public android.view.View i(int id) {
        return findViewById(id);
    }
}
