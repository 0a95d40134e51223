/*
 * Abstract action-bar entry: subclasses build its view inside a parent and handle performAction;
 * attributes are held for view building, and layout params default to null.
 */
package app.actionbar;

import android.view.View;
import android.view.ViewGroup;

/**
 * actionbar action
 */
public abstract class Action2 {

    public ActionAttrs actionAttrs;

    public abstract View getActionView(ViewGroup parent);

    public void setActionAttrs(ActionAttrs actionAttrs) {
        this.actionAttrs = actionAttrs;
    }

    public abstract void performAction(View view);

    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }
}
