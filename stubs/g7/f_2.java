/*
 * Android-PickerView's OnTimeSelectChangeListener under its minified name (not served): a(date) is told
 * the wheels' date as they turn.
 */
package g7;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Date;

public interface f_2 extends OnTimeSelectChangeListener {

    void a(Date date);

    @Override
    default void onTimeSelectChanged(Date date) {
        a(date);
    }
}
