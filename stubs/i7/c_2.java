/*
 * Android-PickerView's TimePickerView under its minified name (not served): the view stand-in of
 * com.bigkoo.pickerview, made by e7.b_2; q sets the listener told when it closes; i(id) finds a view of its
 * custom layout.
 */
package i7;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

public class c_2 extends TimePickerView {

    private g7.c_2 dismissListener;

    public c_2(TimePickerBuilder builder) {
        super(builder);
    }

    public c_2 q(g7.c_2 listener) {
        dismissListener = listener;
        return this;
    }

    @Override
    public void dismiss() {
        boolean showing = isShowing();
        super.dismiss();
        if (showing && dismissListener != null) {
            dismissListener.a(this);
        }
    }

    /** A view of the picker's custom layout (findViewById). */
    public android.view.View i(int id) {
        return findViewById(id);
    }
}
