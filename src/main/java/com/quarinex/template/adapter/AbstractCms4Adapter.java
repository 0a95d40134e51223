/*
 * Base RecyclerView adapter that turns CMS models into views and passes their events outward.
 * Subclasses supply the items through getItem and onDataChanged. setCmsData stores new data, lets
 * the subclass rebuild its items, then tells the delegate. Each bound CmsView gets this adapter as
 * its listener, so its events come back here and are forwarded to the outer listener if one is
 * set. Anchor clicks, float-button refreshes and attachment to the RecyclerView are handed to the
 * Cms4AdapterDelegate.
 */
package com.quarinex.template.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.CmsData;
import com.quarinex.template.v3.CmsViewFactory;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.activity.core.Cms4AdapterDelegate;
import com.quarinex.template.activity.core.auchor.IAnchorClickListener;
import com.quarinex.template.activity.core.floating.CmsFloatViewClickListener;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewFake;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.activity.view.ImageSizeType;

public abstract class AbstractCms4Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements IAnchorClickListener, ICms4Adapter {

    public Context context;
    /**
     * Decides whether a view type has a real CMS view and builds its holder; getCmsViewFactory
     * also returns it.
     */
    public CmsViewFactoryImpl2 viewFactory;
    /**
     * Outer listener for forwarded events; when it is null, every forwarded event is dropped.
     */
    public CmsViewListener listener;
    public Cms4AdapterDelegate delegate;
    public CmsData cmsData;

    public AbstractCms4Adapter(Context context, CmsViewListener listener, ViewGroup head_floatView) {
        // Uses a vertical offset of 0.
        this(context, listener, head_floatView, 0);
    }

    public AbstractCms4Adapter(Context context, CmsViewListener listener, ViewGroup head_floatView, int offsetY) {
        this.context = context;
        this.viewFactory = new CmsViewFactoryImpl2();
        this.listener = listener;
        // The delegate gets the same listener and the floating header container with its offset.
        this.delegate = new Cms4AdapterDelegate(context, listener, head_floatView, offsetY);
    }

    @Override
    public void closeFloatView(View view, CmsModel cmsModel) {
        // This call needs a listener that also implements CmsFloatViewClickListener; any other
        // listener, or none, means the call is ignored.
        if (listener != null && listener instanceof CmsFloatViewClickListener) {
            ((CmsFloatViewClickListener) listener).closeFloatView(view, cmsModel);
        }
    }

    public void bindCmsViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CmsModel model = getItem(position);
        // Holders of any other class are left unbound. The item view is taken to be a CmsView, and
        // the adapter registers itself as its listener so the view's events reach the forwarding
        // methods below.
        if (holder instanceof RecyclerViewHolder) {
            RecyclerViewHolder rvh = (RecyclerViewHolder) holder;
            CmsView view = (CmsView) rvh.itemView;
            view.setCmsViewListener(this);
            view.setData(model, null);
        }
    }

    public RecyclerView.ViewHolder createCmsViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An unknown view type still gets a holder, which wraps a CmsViewFake, so this method
        // never hands the RecyclerView null.
        if (viewFactory.isCmsView(viewType, "")) {
            return viewFactory.createView(context, viewType, "");
        }
        return RecyclerViewHolder.wrap(context, new CmsViewFake(context));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        delegate.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onCmsFloatViewReportEvent(Object objs, int action, String cmsCode, String view) {
        if (listener != null && listener instanceof CmsFloatViewClickListener) {
            ((CmsFloatViewClickListener) listener).onCmsFloatViewReportEvent(objs, action, cmsCode, view);
        }
    }

    @Override
    public void onCmsReportEvent(Object objs, int action, String cmsCode, String view, String key) {
        if (listener != null) {
            listener.onCmsReportEvent(objs, action, cmsCode, view, key);
        }
    }

    @Override
    public void onCmsViewClickListener(CmsModel model, String clickArea, boolean newTitle) {
        if (listener != null) {
            listener.onCmsViewClickListener(model, clickArea, newTitle);
        }
    }

    @Override
    public void onCmsViewDisplayImage(ImageView targetId, String url, ImageSizeType viewType, int position) {
        if (listener != null) {
            listener.onCmsViewDisplayImage(targetId, url, viewType, position);
        }
    }

    public void setCmsData(CmsData data) {
        cmsData = data;
        // The order matters: the subclass rebuilds its items before the delegate is notified, so
        // the delegate sees a list that matches the data. The true flag is the only difference
        // from refreshFloatButton.
        onDataChanged(data);
        delegate.notifyDataSetChanged(data, true);
    }

    public abstract void onDataChanged(CmsData data);

    public abstract CmsModel getItem(int position);

    @Override
    public CmsData getCmsData() {
        return cmsData;
    }

    @Override
    public CmsViewListener getCmsViewListener() {
        return listener;
    }

    @Override
    public CmsViewFactory getCmsViewFactory() {
        return viewFactory;
    }

    public void refreshFloatButton(CmsData data) {
        // Makes the same delegate call as setCmsData but passes false, and leaves cmsData and the
        // item list unchanged.
        delegate.notifyDataSetChanged(data, false);
    }

    @Override
    public void setRefreshFloatButton(boolean refresh) {
        delegate.setRefreshFloatButton(refresh);
    }

    @Override
    public void onAnchorClick(String code) {
        delegate.onAnchorClick(code);
    }

    @Override
    public boolean isHasStickyItem() {
        // Always true, so isStickyItem is asked about positions.
        return true;
    }

    @Override
    public boolean isStickyItem(int position) {
        // An item is sticky when its type equals 9. The position must map to an existing item,
        // because the model is dereferenced.
        CmsModel model = getItem(position);
        return model.getType() == 9;
    }
}
