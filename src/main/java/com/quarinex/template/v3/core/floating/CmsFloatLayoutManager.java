/*
 * Builds floating views for the typeOneModels of the adapter's current CmsData and adds them to
 * the delegate's float container. Each view is tracked by its model so it can be removed on the
 * next refresh. This manager also acts as the listener for those views. Clicks, image loading and
 * general report events are forwarded to the adapter's CMS view listener. Float-specific callbacks
 * are forwarded only when that listener also implements CmsFloatViewClickListener. Refreshes
 * happen in setDataChanged unless disabled through setRefreshFloatButton.
 */
package com.quarinex.template.v3.core.floating;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.CmsData;
import com.quarinex.template.v3.ICmsViewFactory;
import com.quarinex.template.v3.adapter.AppCmsAdapter;
import com.quarinex.template.v3.core.CmsAdapterDelegate;
import com.quarinex.template.v3.view.CmsView;
import com.quarinex.template.activity.view.ImageSizeType;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.quarinex.template.activity.core.floating.CmsFloatViewClickListener;

/**
 * 浮层布局管理
 */
public class CmsFloatLayoutManager implements CmsFloatViewClickListener {
    /**
     * Views currently in the float container, keyed by the model each one shows. removeFloatViews
     * uses this map to take them out again.
     */
    public final Map<CmsModel, View> floatViews = new HashMap<>();
    public final CmsAdapterDelegate delegate;
    public boolean refreshEnabled = true;
    /**
     * Models from the last data accepted by setDataChanged. Null until then.
     */
    public List<CmsModel> floatModels;

    public CmsFloatLayoutManager(CmsAdapterDelegate wrapper) {
        this.delegate = wrapper;
    }

    public void onAttachedToRecyclerView() {

    }

    public final void refreshFloatViews() {
        final AppCmsAdapter adapter = delegate.adapter;
        // Old views are removed before the guard, so an empty or missing model list clears the
        // float layer instead of leaving stale views.
        removeFloatViews();
        if (floatModels == null || floatModels.size() == 0 || adapter == null || adapter.getCmsViewFactory() == null
                || delegate.floatContainer == null) {
            return;
        }
        ICmsViewFactory viewFactory = adapter.getCmsViewFactory();
        for (CmsModel floatModel : floatModels) {
            // Types the factory does not recognise are skipped.
            if (!viewFactory.isCmsView(floatModel.getViewType())) {
                continue;
            }
            RecyclerView.ViewHolder viewHolder = viewFactory.createView(delegate.context, floatModel.getViewType());
            // Only RecyclerViewHolder holders are used. Their itemView is then cast to CmsView, so
            // the factory must return a CmsView as the item view.
            if (!(viewHolder instanceof RecyclerViewHolder)) {
                continue;
            }
            ((CmsView) viewHolder.itemView).setData(floatModel, null, this);
            // Every float view is sized to fill the whole container.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            delegate.floatContainer.addView(viewHolder.itemView, lp);
            floatViews.put(floatModel, viewHolder.itemView);
        }
    }

    public final void removeFloatViews() {
        // When the container is null, nothing is removed and the map is left as it is.
        if (delegate.floatContainer == null) {
            return;
        }
        Collection<View> floatViewList = floatViews.values();
        for (View view : floatViewList) {
            delegate.floatContainer.removeView(view);
        }
        floatViews.clear();
    }

    @Override
    public void closeFloatView(View view, CmsModel model) {
        if (delegate.floatContainer != null) {
            delegate.floatContainer.removeView(view);
        }
        AppCmsAdapter adapter = delegate.adapter;
        // Float-specific callbacks reach only a listener that implements
        // CmsFloatViewClickListener. For any other listener, they are dropped.
        if (adapter == null || adapter.getCmsViewListener() == null || !(adapter.getCmsViewListener() instanceof CmsFloatViewClickListener)) {
            return;
        }
        ((CmsFloatViewClickListener) adapter.getCmsViewListener()).closeFloatView(view, model);
    }

    @Override
    public void onCmsFloatViewReportEvent(Object itemData, int positionOfAll, String eventId, String eventName) {
        AppCmsAdapter adapter = delegate.adapter;
        if (adapter == null || adapter.getCmsViewListener() == null || !(adapter.getCmsViewListener() instanceof CmsFloatViewClickListener)) {
            return;
        }
        ((CmsFloatViewClickListener) adapter.getCmsViewListener()).onCmsFloatViewReportEvent(itemData, positionOfAll, eventId, eventName);
    }

    @Override
    public void onCmsReportEvent(Object itemData, int positionOfAll, String eventId, String eventName, String event_ext1) {
        // General callbacks need only a non-null listener.
        AppCmsAdapter adapter = delegate.adapter;
        if (adapter == null || adapter.getCmsViewListener() == null) {
            return;
        }
        adapter.getCmsViewListener().onCmsReportEvent(itemData, positionOfAll, eventId, eventName, event_ext1);
    }

    @Override
    public void onCmsViewClickListener(final CmsModel model, String jumpUrl, boolean isClick) {
        AppCmsAdapter adapter = delegate.adapter;
        if (adapter == null || adapter.getCmsViewListener() == null) {
            return;
        }
        adapter.getCmsViewListener().onCmsViewClickListener(model, jumpUrl, isClick);
    }

    @Override
    public void onCmsViewDisplayImage(ImageView iv, String imgurl, ImageSizeType imgType, int errorId) {
        AppCmsAdapter adapter = delegate.adapter;
        if (adapter == null || adapter.getCmsViewListener() == null) {
            return;
        }
        adapter.getCmsViewListener().onCmsViewDisplayImage(iv, imgurl, imgType, errorId);
    }

    public void setDataChanged() {
        // Reads the adapter's data rather than the argument passed to the delegate's
        // notifyDataSetChanged, so the adapter must already hold the new data.
        CmsData dataWrapper = delegate.adapter.getCmsData();
        // When refreshing is disabled, the existing float views and floatModels are left
        // unchanged.
        if (dataWrapper == null || !refreshEnabled) {
            return;
        }
        this.floatModels = dataWrapper.typeOneModels;
        refreshFloatViews();
    }

    /**
     * 设置数据变化时是否刷新浮层,默认刷新
     */
    public void setRefreshFloatButton(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }
}
