/*
 * Mutable holder of styling for one action-bar entry: width, text size, text color, background
 * resource and a view. ImageAction and TextAction read it when building views and treat a zero
 * value as unset, skipping that attribute.
 */
package app.actionbar;

import android.view.View;

/**
 * All int fields start at 0 from the no-argument constructor, so any attribute not set through its
 * setter is skipped by those view builders.
 */
public class ActionAttrs {

    public int actionWidth;
    public int actionTextSize;
    public int actionTextColor;
    public int actionBackground;
    public View actionView;

    public ActionAttrs() {

    }

    public View getActionView() {
        return actionView;
    }

    public int getActionWidth() {
        return actionWidth;
    }

    public int getActionTextSize() {
        return actionTextSize;
    }

    public int getActionTextColor() {
        return actionTextColor;
    }

    public int getActionBackground() {
        return actionBackground;
    }

    public void setActionView(View actionView) {
        this.actionView = actionView;
    }

    public void setActionWidth(int actionWidth) {
        this.actionWidth = actionWidth;
    }

    public void setActionTextSize(int actionTextSize) {
        this.actionTextSize = actionTextSize;
    }

    public void setActionTextColor(int actionTextColor) {
        this.actionTextColor = actionTextColor;
    }

    public void setActionBackground(int actionBackground) {
        this.actionBackground = actionBackground;
    }
}
