/*
 * Builds and holds the action buttons of a title bar in one row. createActionView turns each
 * Action2 into a view, tags the view with its action and routes the view's clicks to this view's
 * onClick, which calls the action's performAction. Actions are added with the action's own layout
 * params, or else with actionWidth (wrap content when 0) by full height. onMeasure sizes the row
 * to its non-GONE children, and onLayout packs those children from the left edge, centred
 * vertically.
 */
package com.quarinex.component.view.titlebar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.actionbar.Action2;

public class TitleActionView extends LinearLayout implements View.OnClickListener {

    /**
     * Default width in pixels for actions added without layout params, where 0 means wrap content.
     * It is read only when an action is added, so changing it leaves existing actions as they are.
     */
    public int actionWidth;

    public final void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public TitleActionView(Context context) {
        super(context);
        init();
    }

    public TitleActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TitleActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // Children are packed from x = 0 in child order, ignoring padding and margins and skipping
        // any child that isActionVisible rejects.
        int childLeft = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (isActionVisible(child)) {
                // The bottom mirrors the top, so with height 97 and a 40-pixel child the top is 28
                // and the bottom 69, one pixel more than the measured height.
                int childTop = (getMeasuredHeight() - child.getMeasuredHeight()) / 2;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        getMeasuredHeight() - childTop);
                childLeft += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        // Width is the sum of the visible children's widths, so with no visible action it measures
        // 0 wide. Height is an exact one given, else the tallest child's, kept within an at-most limit.
        int measuredWidth = 0;
        int measuredHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (isActionVisible(child)) {
                // Each child is measured against this view's own specs, without subtracting the
                // widths of earlier children.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                measuredWidth += child.getMeasuredWidth();
                measuredHeight = Math.max(measuredHeight, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(measuredWidth, resolveSize(measuredHeight, heightMeasureSpec));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void onClick(View v) {
        // The tag is the Action2 set in createActionView, and only views built there carry this
        // listener.
        Action2 action2 = (Action2) v.getTag();
        action2.performAction(v);
    }

    public View addAction(Action2 action) {
        // The append index is the current child count, which includes hidden actions.
        return addActionAt(action, getChildCount());
    }

    public View addActionAt(Action2 action, int index) {
        View actionView = createActionView(action);
        // A null action, or a null view from getActionView, adds nothing and returns null.
        if (actionView != null) {
            ViewGroup.LayoutParams layoutParams = action.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LayoutParams(actionWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : actionWidth, LayoutParams.MATCH_PARENT);
            }
            // addView rejects a child that already has a parent, so a returned view that is still
            // attached elsewhere is detached first.
            ViewGroup vg = (ViewGroup) actionView.getParent();
            if (vg != null) {
                vg.removeView(actionView);
            }
            addView(actionView, index, layoutParams);
        }
        return actionView;
    }

    public View addActionWithParams(Action2 action, ViewGroup.LayoutParams params) {
        View actionView = createActionView(action);
        if (actionView != null) {
            // Params come from the explicit argument first, then from the action, then from the
            // actionWidth by full-height default. The view is always appended at the end.
            if (params == null) {
                params = action.getLayoutParams();
                if (params == null) {
                    LayoutParams layoutParams = new LayoutParams(actionWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : actionWidth, LayoutParams.MATCH_PARENT);
                    params = layoutParams;
                }
            }
            ViewGroup vg = (ViewGroup) actionView.getParent();
            if (vg != null) {
                vg.removeView(actionView);
            }
            addView(actionView, params);
        }
        return actionView;
    }

    public View findActionView(Action2 action) {
        if (action == null) {
            return null;
        }
        // The view recorded in the action's ActionAttrs wins. Otherwise the child whose tag
        // matches the action is returned.
        if (action.actionAttrs != null && action.actionAttrs.getActionView() != null) {
            return action.actionAttrs.getActionView();
        }
        View actionView = findViewWithTag(action);
        return actionView;
    }

    public void hideAction(Action2 action) {
        View actionView = findActionView(action);
        if (actionView != null) {
            // GONE, unlike INVISIBLE, drops the action from measuring and layout, so the row
            // shrinks.
            actionView.setVisibility(View.GONE);
        }
    }

    public void showAction(Action2 action) {
        View actionView = findActionView(action);
        if (actionView != null) {
            actionView.setVisibility(View.VISIBLE);
        }
    }

    public void removeActionAt(int index) {
        // The index counts every child, hidden ones included.
        removeViewAt(index);
    }

    public void removeAction(Action2 action) {
        View actionView = findActionView(action);
        if (actionView != null) {
            removeView(actionView);
        }
    }

    public void removeAllActions() {
        removeAllViews();
    }

    /**
     * 不可见状态时不做布局
     */
    public final boolean isActionVisible(View view) {
        // INVISIBLE children still pass this check and keep their space even though they are not
        // drawn.
        return (view != null && view.getParent() == this && view.getVisibility() != GONE);
    }

    public final View createActionView(Action2 action) {
        if (action == null) {
            return null;
        }
        // The action builds its view against this row's parent. That parent is null until the row
        // is added to a group; TitleBarLayout.ensureActionView adds the row before any action
        // reaches here.
        View actionView = action.getActionView((ViewGroup) getParent());
        if (actionView != null) {
            // The tag lets onClick and findViewWithTag map the view back to its action.
            actionView.setTag(action);
            actionView.setOnClickListener(this);
        }
        return actionView;
    }

    public void setActionWidth(int width) {
        this.actionWidth = width;
    }
}
