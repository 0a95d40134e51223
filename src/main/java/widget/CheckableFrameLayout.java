/*
 * Frame layout that keeps a checked flag and shows it as state_checked in its drawable state, so
 * selectors on it react. setChecked and toggle change the flag and refresh the state only on a
 * real change.
 */
package widget;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * FrameLayout with Checkable implementation that exposes the checked state as a drawable state.
 */
public class CheckableFrameLayout extends FrameLayout implements Checkable {

    /**
     * One state appended by onCreateDrawableState while checked.
     */
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public boolean checked;

    public CheckableFrameLayout(Context context) {
        super(context);
    }

    /**
     * Returns the first child view.
     */
    public View getTagView() {
        return getChildAt(0);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value skips the refresh.
        if (this.checked != checked) {
            this.checked = checked;
            // Refresh drawable state
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so the checked state fits when merged into the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

}
