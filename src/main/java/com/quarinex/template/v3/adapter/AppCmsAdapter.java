/*
 * Shows a parsed CmsData in a load-more RecyclerView adapter whose rows are CmsModel items. Each
 * model's view type picks a view from CmsViewFactory, and binding hands the model plus this
 * adapter to CmsView, so the view's callbacks come back here. Click, image and report callbacks
 * are passed on to the CmsViewListener the host supplies. Anchor clicks and float-button refreshes
 * go to a CmsAdapterDelegate that also gets the root view and header count. Load-more and the
 * no-more footer are off, and items of type 9 show as sticky rows.
 */
package com.quarinex.template.v3.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.CmsData;
import com.quarinex.template.v3.CmsViewFactory;
import com.quarinex.template.v3.ICmsViewFactory;
import com.quarinex.template.v3.core.CmsAdapterDelegate;
import com.quarinex.template.activity.core.auchor.IAnchorClickListener;
import com.quarinex.template.activity.core.floating.CmsFloatViewClickListener;
import com.quarinex.template.v3.view.CmsView;
import com.quarinex.template.v3.view.CmsViewFake;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.activity.view.ImageSizeType;

/**
 * cms 组件适配器
 */
public class AppCmsAdapter extends KWRecyclerLoadMoreAdapter<CmsModel> implements
        IAnchorClickListener, ICmsAdapter {

    /**
     * Holds the last data given to setCmsData, even when the list was not replaced; getCmsData
     * returns it.
     */
    public CmsData cmsData;
    public ICmsViewFactory viewFactory;
    public CmsAdapterDelegate adapterDelegate;
    public CmsViewListener viewListener;

    public AppCmsAdapter(Context context,
                         CmsViewListener viewListener,
                         ViewGroup rootView) {
        this(context, viewListener, rootView, 0);
    }

    public AppCmsAdapter(Context context,
                         CmsViewListener viewListener,
                         ViewGroup rootView,
                         int headerCount) {
        super(context);
        viewFactory = new CmsViewFactory();
        this.viewListener = viewListener;
        // The delegate is built with this adapter, the root view and the header count, so anchor
        // and float handling can reach both the list and its container.
        adapterDelegate = new CmsAdapterDelegate(context, this, rootView, headerCount);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateRealViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCmsViewHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateStickyViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCmsViewHolder(parent, viewType);
    }

    @Override
    public void onBindRealViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindCmsView(holder, position);
    }

    @Override
    public boolean isStickyItem(int position) {
        // Model type 9 marks a sticky row; sticky and normal holders are created and bound the
        // same way.
        return getItem(position).getType() == 9;
    }

    @Override
    public boolean isHasStickyItem() {
        return true;
    }

    @Override
    public boolean showNoMoreView() {
        return false;
    }

    @Override
    public void onBindStickyViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindCmsView(holder, position);
    }

    @Override
    public int getRealItemViewType(int position) {
        return getItem(position).getViewType();
    }

    public CmsModel getItem(int pos) {
        // Positions outside 0 to getItemCount()-1 return null rather than throwing.
        if (pos < 0 || pos >= getItemCount()) {
            return null;
        }
        return items.get(pos);
    }

    public final void bindCmsView(@NonNull RecyclerView.ViewHolder holder, int position) {
        CmsModel model = getItem(position);
        View view = holder.itemView;
        if (view instanceof CmsView) {
            ((CmsView) view).setData(model, this, this);
        }
    }

    public final RecyclerView.ViewHolder createCmsViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unknown view types get a CmsViewFake directly rather than going through the factory.
        if (viewFactory.isCmsView(viewType)) {
            return viewFactory.createView(mContext, viewType);
        } else {
            return RecyclerViewHolder.wrap(mContext, new CmsViewFake(mContext));
        }
    }

    /**
     * 设置model到adapap里面
     *
     * @param cmsData CmsData
     * @param trigger true 通知适配器刷新数据
     */
    public void setCmsData(CmsData cmsData, boolean trigger) {
        // With trigger false only the reference is stored and the displayed list stays as it is;
        // with trigger true the items are replaced and the delegate is told about the new data
        // with its flag set to true.
        this.cmsData = cmsData;
        if (trigger) {
            setData(cmsData.modelList);
            adapterDelegate.notifyDataSetChanged(cmsData, true);
        }
    }

    public void refreshFloatButton() {
        // Reuses the stored data but passes false where setCmsData passes true.
        adapterDelegate.notifyDataSetChanged(cmsData, false);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        adapterDelegate.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onAnchorClick(String anchor) {
        adapterDelegate.onAnchorClick(anchor);
    }

    @Override
    public void onCmsViewClickListener(CmsModel data, String order, boolean hasPoint) {
        if (viewListener != null) {
            viewListener.onCmsViewClickListener(data, order, hasPoint);
        }
    }

    @Override
    public void onCmsViewDisplayImage(ImageView iv, String url, ImageSizeType size, int defaultId) {
        if (viewListener != null) {
            viewListener.onCmsViewDisplayImage(iv, url, size, defaultId);
        }
    }

    @Override
    public void onCmsFloatViewReportEvent(Object viewModel, int clickAction, String startFloatSource, String endFloatResource) {
        // Float view events reach the host only when its listener also implements
        // CmsFloatViewClickListener; otherwise they are dropped.
        if (viewListener != null && viewListener instanceof CmsFloatViewClickListener) {
            ((CmsFloatViewClickListener) viewListener).onCmsFloatViewReportEvent(viewModel, clickAction, startFloatSource, endFloatResource);
        }
    }

    @Override
    public void closeFloatView(View view, CmsModel model) {
        if (viewListener != null && viewListener instanceof CmsFloatViewClickListener) {
            ((CmsFloatViewClickListener) viewListener).closeFloatView(view, model);
        }
    }

    /**
     * 上报cms事件
     */
    @Override
    public void onCmsReportEvent(Object viewModel, int action, String qId, String source, String resource) {
        if (viewListener != null) {
            viewListener.onCmsReportEvent(viewModel, action, qId, source, resource);
        }
    }

    @Override
    public CmsData getCmsData() {
        return cmsData;
    }

    @Override
    public boolean needLoadMore() {
        // Paging is off, so every item comes from a single CmsData.
        return false;
    }

    @Override
    public ICmsViewFactory getCmsViewFactory() {
        return viewFactory;
    }

    @Override
    public CmsViewListener getCmsViewListener() {
        return viewListener;
    }

    @Override
    public void setRefreshFloatButton(boolean refreshFloatButton) {
        adapterDelegate.setRefreshFloatButton(refreshFloatButton);
    }
}
