package com.quarinex.template;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.activity.view.CmsViewFake;
import com.quarinex.template.v3.CmsViewFactory;

import java.util.ArrayList;

/**
 * The view factory of CMS 4 lists: the registered view tables are keyed by the page's prefix
 * followed by the view type.
 */
public class CmsViewFactoryImpl2 extends CmsViewFactory {

    public static Class<? extends View> getModuleViewClass(int viewType, String prefix) {
        String key = (prefix == null ? "" : prefix) + viewType;
        ArrayList<ICmsViewRoot> roots = CmsViewData.getInstance().getCmsViewsList();
        for (ICmsViewRoot root : roots) {
            Class<? extends View> viewClass = root.getModuleView(key);
            if (viewClass != null) {
                return viewClass;
            }
        }
        return null;
    }

    /**
     * The registered view built with its (Context) constructor, or a CmsViewFake when none is
     * registered or it can't be built.
     */
    public static View createRealView(Context context, int viewType, String prefix) {
        View view = null;
        try {
            Class<? extends View> viewClass = getModuleViewClass(viewType, prefix);
            if (viewClass != null) {
                view = viewClass.getConstructor(Context.class).newInstance(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view == null ? new CmsViewFake(context) : view;
    }

    @Override
    public boolean isCmsView(int viewType, String prefix) {
        return getModuleViewClass(viewType, prefix) != null;
    }

    @Override
    public RecyclerView.ViewHolder createView(Context context, int viewType, String prefix) {
        return RecyclerViewHolder.wrap(context, createRealView(context, viewType, prefix));
    }
}
