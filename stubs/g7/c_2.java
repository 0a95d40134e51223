/*
 * Android-PickerView's OnDismissListener under its minified name (not served): a(picker) is told when the
 * picker closes.
 */
package g7;

public interface c_2 {
    void a(Object o);
}
