/*
 * Base for workbench item views. Subclasses name a layout, look up their child views in bindView
 * and fill them in bindData. createView inflates the layout into a parent and hands the new child
 * to bindView.
 */
package app.live.workbench;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldenia.app.live.ui.module.LiveRoomInfo;

public abstract class BaseItemView<D> {

    public Context context;

    public View rootView;

    public BaseItemView(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract void bindView(View view);

    public abstract void bindData(String action, LiveRoomInfo roomInfo, D model);

    public View createView(Context context, ViewGroup rootView) {
        // Inflating with a parent attaches the layout and returns the parent, not the new view.
        // The just-added view is the parent's last child, so that child is what bindView receives.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), rootView);
        int count = rootView.getChildCount();
        View child = rootView.getChildAt(count - 1);
        // 绑定view
        bindView(child);
        return view;
    }

    /**
     * Does nothing until a subclass sets rootView, which the subclasses here do in bindView.
     */
    public void setVisibility(int visibility) {
        if (rootView != null) {
            rootView.setVisibility(visibility);
        }
    }

}
