/*
 * Android-PickerView's OptionsPickerBuilder under its minified name (not served): collects the option
 * picker's listener, custom layout and container, and builds the picker i7.b_2 (r custom layout, s line
 * spacing, f dialog, m decor view, b build).
 */
package e7;

import android.content.Context;
import android.view.ViewGroup;

import i7.b_2;

public class a_2 {

    public final Context context;
    public final g7.e_2 listener;
    public int layoutRes;
    public g7.a_2 customListener;
    public float lineSpacing = 1.6f;
    public boolean dialog;
    public ViewGroup decorView;

    public a_2(Context context, g7.e_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public a_2 r(int layoutRes, g7.a_2 customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    public a_2 s(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        return this;
    }

    public a_2 f(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public a_2 m(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public <T> b_2<T> b() {
        return new b_2<>(this);
    }
}
