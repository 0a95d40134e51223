package popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup around a view of its own, measured when it is made so that callers can place it by its
 * size; it closes on a touch outside.
 */
public class CommonPopupWindow extends PopupWindow {

    private CommonPopupWindow(View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    @Override
    public int getWidth() {
        return getContentView().getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return getContentView().getMeasuredHeight();
    }

    /** Shows it at the offset from the anchor's bottom left corner. */
    public void showAtAnchor(View anchor, int x, int y) {
        showAsDropDown(anchor, x, y);
    }

    public static class Builder {
        private final Context context;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(view != null ? view : new View(context));
        }
    }
}
