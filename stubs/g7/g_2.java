/*
 * Android-PickerView's OnTimeSelectListener under its minified name (not served): a(date, v) is told the
 * chosen time.
 */
package g7;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

public interface g_2 extends OnTimeSelectListener {

    void a(Date date, View v);

    @Override
    default void onTimeSelect(Date date, View v) {
        a(date, v);
    }
}
