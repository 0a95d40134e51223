/*
 * Stand-in for Android-PickerView's CustomListener (not served) under the name the code imports:
 * handed the picker's custom layout once it is inflated, to wire its buttons.
 */
package pickerlistener;

import android.view.View;

public interface CustomLayoutListener {
    void customLayout(View v);
}
