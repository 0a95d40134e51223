/*
 * Slides a view below its own height and bottom margin when the list scrolls down, and brings it
 * back when the list scrolls up or comes to rest at its top. Each direction event is also
 * forwarded to an optional listener after the view moves. visible starts true and is the only
 * record of the view's state.
 */
package app.scroll2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;

/**
 * 根据滚动方向自动隐藏显示一个 View
 */
public class ScrollVisibilityController extends ScrollTracker {

    public View                    view;
    public boolean                 visible;
    public ScrollDirectionListener directionListener;

    public ScrollVisibilityController(View view) {
        this.view = view;
        this.visible = true;
    }

    @Override
    public void onScrollUp() {
        show();
        if (directionListener != null) {
            directionListener.onScrollUp();
        }
    }

    @Override
    public void onScrollDown() {
        hide();
        if (directionListener != null) {
            directionListener.onScrollDown();
        }
    }

    public final int getBottomMargin() {
        ViewGroup.LayoutParams lParams = view.getLayoutParams();
        if (lParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLParams = (ViewGroup.MarginLayoutParams) lParams;
            return marginLParams.bottomMargin;
        }
        return 0;
    }

    public final void setVisibleAnimated(boolean visible, boolean animate) {
        // Repeated calls with the same visibility return early, so a stream of down events starts
        // only one animation.
        if (this.visible == visible) return;
        this.visible = visible;
        // Example: a view 56 px tall with a 16 px bottom margin hides at translationY 72 and shows
        // again at 0.
        int translationY = visible ? 0 : view.getHeight() + getBottomMargin();
        if (animate) {
            view.animate().translationY(translationY).setInterpolator(new AccelerateInterpolator()).start();
        } else {
            // Any running animation is cancelled first so it cannot override the immediate jump.
            view.animate().cancel();
            view.setTranslationY(translationY);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        // canScrollVertically(-1) returning false means the list is at its top, so the view is
        // shown when scrolling stops there even without an up event.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !view.canScrollVertically(-1)) {
            show();
        }
    }

    public void hide() {
        hide(true);
    }

    public void hide(boolean animation) {
        setVisibleAnimated(false, animation);
    }

    public final void setDirectionListener(ScrollDirectionListener listener) {
        this.directionListener = listener;
    }

    public void show() {
        show(true);
    }

    public void show(boolean animation) {
        setVisibleAnimated(true, animation);
    }
}
