/*
 * Android-PickerView's OnOptionsSelectListener under its minified name (not served): a(options1, options2,
 * options3, view) is told the positions chosen on the option picker's three wheels.
 */
package g7;

import android.view.View;

public interface e_2 {
    void a(int options1, int options2, int options3, View v);
}
