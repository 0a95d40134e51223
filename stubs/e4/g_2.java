package e4;

import android.view.View;

import butterknife.internal.Utils;

/**
 * Stand-in for ButterKnife's view lookup (butterknife.internal.Utils) under the minified name the
 * generated *_ViewBinding classes use: e findRequiredView, f findRequiredViewAsType, c castView,
 * each handing on to the served ButterKnife runtime.
 */
public final class g_2 {
    private g_2() {
    }

    public static View e(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T f(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T c(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
