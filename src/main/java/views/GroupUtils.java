package views;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import app.live.util.ArrayUtils;

/**
 * A ConstraintLayout Group's views: one click listener for all, and their visibility.
 */
public final class GroupUtils {

    private GroupUtils() {
    }

    public static void setOnClick(Group group, View.OnClickListener listener) {
        ArrayUtils.setClickListener(group, listener);
    }

    public static void setVisible(Group group, boolean visible) {
        ArrayUtils.setGroupVisible(group, visible);
    }
}
