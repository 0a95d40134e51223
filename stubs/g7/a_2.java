/*
 * Android-PickerView's CustomListener under its minified name (not served): a(v) is handed the picker's
 * custom layout once it is inflated.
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
