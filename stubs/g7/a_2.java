/*
 * Android-PickerView's CustomListener under its minified name (not served): a(view) is handed the picker's
 * custom layout once it is inflated; it is the stand-in's pickerlistener.CustomLayoutListener.
 */
package g7;

import android.view.View;

import pickerlistener.CustomLayoutListener;

public interface a_2 extends CustomLayoutListener {
    void a(View v);

    @Override
    default void customLayout(View v) {
        a(v);
    }
}
