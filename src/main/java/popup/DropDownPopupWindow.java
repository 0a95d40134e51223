package popup;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup that drops down below a view. A full-height popup shown as a drop-down is cut to the space below the
 * anchor, so it covers the screen under the filter bar only (on Android 7 and later a MATCH_PARENT height would
 * cover the whole screen).
 */
public class DropDownPopupWindow extends PopupWindow {

    public DropDownPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visible = new Rect();
            anchor.getGlobalVisibleRect(visible);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visible.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
