/*
 * Creates RecyclerView holders for CMS view types. It looks up a View class in the view roots
 * registered in CmsViewData and builds it through its Context constructor. When no class or
 * constructor works, it falls back to a placeholder view.
 */
package com.quarinex.template.v3;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.CmsViewData;
import com.quarinex.template.ICmsViewRoot;
import com.quarinex.template.activity.view.CmsViewFake;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class CmsViewFactory implements ICmsViewFactory {

    public static Class<? extends View> getModuleViewClass(int viewType) {
        Class<? extends View> viewClass = null;
        ArrayList<ICmsViewRoot> viewRootList = CmsViewData.getInstance().getCmsViewsList();
        if (viewRootList == null) {
            return null;
        }
        // Roots are queried with the view type as a decimal string and the first non-null class
        // wins; the result is null when no root maps the type.
        for (ICmsViewRoot viewRoot : viewRootList) {
            viewClass = viewRoot.getModuleView(String.valueOf(viewType));
            if (viewClass != null) {
                break;
            }
        }
        return viewClass;
    }

    @Override
    public RecyclerView.ViewHolder createView(Context context, int viewType) {
        View view = createRealView(context, viewType);
        return RecyclerViewHolder.wrap(context, view);
    }

    public static View createRealView(Context context, int viewType) {
        View realView = null;
        try {
            Class<? extends View> viewClass = getModuleViewClass(viewType);
            // A null class makes getConstructor throw, and that is caught like a missing Context
            // constructor or a failed instantiation, so the result is never null but may be a
            // CmsViewFake.
            Constructor<? extends View> constructor = viewClass.getConstructor(Context.class);
            realView = constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (realView == null) {
            realView = new CmsViewFake(context);
        }
        return realView;
    }

    /**
     * CMS 4 lists also name their page's prefix; the v3 registry keys have none, so it is not read
     * here (CmsViewFactoryImpl2 reads it).
     */
    public RecyclerView.ViewHolder createView(Context context, int viewType, String prefix) {
        return createView(context, viewType);
    }

    /**
     * The prefix is ignored; the answer depends only on the v3 registry.
     */
    public boolean isCmsView(int viewType, String prefix) {
        return isCmsView(viewType);
    }

    @Override
    public boolean isCmsView(int viewType) {
        // True only when a registered root maps this view type, which lets callers skip the
        // reflective path and its placeholder.
        return getModuleViewClass(viewType) != null;
    }
}
