package com.daldenia.app.officialaccounts.ui.view.relativepopupwindow;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window placed relative to an anchor view: vertically 0 centre, 1 above, 2 below, 3 aligned to the
 * anchor's top, 4 aligned to its bottom; horizontally 0 centre, 1 left of it, 2 right of it, 3 aligned to its
 * left edge, 4 aligned to its right edge; x and y shift it further.
 */
public class RelativePopupWindow extends PopupWindow {

    public RelativePopupWindow(Context context) {
        super(context);
    }

    public void show(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        f(anchor, vertPos, horizPos, x, y, fitInScreen);
    }

    /** Measures the content, works out the offset from the anchor's bottom-left corner and shows the popup. */
    public void f(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        setClippingEnabled(fitInScreen);
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        switch (vertPos) {
            case 1: y -= ah + h; break;
            case 3: y -= ah; break;
            case 4: y -= h; break;
            case 0: y -= (ah + h) / 2; break;
            default: break;
        }
        switch (horizPos) {
            case 0: x += (aw - w) / 2; break;
            case 1: x -= w; break;
            case 2: x += aw; break;
            case 4: x += aw - w; break;
            default: break;
        }
        showAsDropDown(anchor, x, y);
    }
}
