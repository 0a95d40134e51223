/*
 * Manages an overlay FrameLayout, added to a root container above the RecyclerView, that holds an
 * optional sticky header and the views built from the CMS data's float buttons.
 * onAttachedToRecyclerView must run first: it creates the overlay, binds the RecyclerView's
 * ICms4Adapter and adds the sticky header. After that, setDataChanged rebuilds the float views
 * from the adapter's data. Acting as the float views' listener, it forwards their clicks, reports,
 * close events and image loads to the adapter's own listener.
 */
package com.quarinex.template.core.floating;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.CmsData;
import com.quarinex.template.v3.CmsViewFactory;
import com.quarinex.template.adapter.ICms4Adapter;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.core.sticky.StickyHeaderLayout;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.ImageSizeType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.quarinex.template.activity.core.floating.CmsFloatViewClickListener;

/**
 * 动画菜单管理器
 */
public class CmsFloatLayoutManager implements CmsFloatViewClickListener {

    /*Context引用*/
    public Context context;
    /*悬浮容器所在的根容器*/
    public ViewGroup rootView;
    /**
     * Full-size overlay inside rootView; it is null until attachment, and methods that touch it
     * check for that first.
     */
    public FrameLayout floatContainer;
    /**
     * 吸顶View
     */
    public StickyHeaderLayout stickyHeader;
    public ICms4Adapter adapter;
    public RecyclerView recyclerView;
    /**
     * 存放所有的FloatView的视图引用
     */
    public Map<CmsModel, View> floatViews = new HashMap<>();
    /**
     * Float-button models last read from the CMS data; addFloatViews builds one view for each
     * model the factory accepts.
     */
    public List<CmsModel> floatButtons;
    /**
     * 偏移量
     */
    public int offset;

    /**
     * When false, setDataChanged keeps the current float buttons and views instead of rebuilding
     * them.
     */
    public boolean refreshEnabled = true;

    public void setRefreshFloatButton(boolean enable) {
        refreshEnabled = enable;
    }

    public CmsFloatLayoutManager(Context context, ViewGroup rootView, int offset) {
        this.context = context;
        this.rootView = rootView;
        this.offset = offset;
    }

    public CmsFloatLayoutManager(Context context, ViewGroup rootView) {
        this(context, rootView, 0);
    }

    public final void addStickyHeader() {

        // Only one header is ever made; later calls return here. If the adapter reports no sticky
        // item, none is made and getAnchorListener returns null.
        if (stickyHeader != null) return;
        boolean hasSticky = adapter.isHasStickyItem();
        if (hasSticky) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            stickyHeader = new StickyHeaderLayout(context);
            // Placed inside the overlay so it is drawn over the list rather than scrolling with
            // it.
            floatContainer.addView(stickyHeader, lp);
            stickyHeader.setRecyclerView(recyclerView, offset);
        }
    }

    public final void addFloatContainer() {
        floatContainer = new FrameLayout(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        floatContainer.setLayoutParams(lp);
        // Appended as the last child, so it is drawn above the views already in rootView.
        rootView.addView(floatContainer);
    }

    public final void bindAdapter() {
        // A missing overlay means onAttachedToRecyclerView has not run, so this fails loudly
        // instead of continuing without a container.
        if (floatContainer == null) {
            throw new NullPointerException("Cms4Adapter.setCmsData()" +
                    "必须RecyclerView.setAdapter()之后进行调用");
        }
        RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
        // The RecyclerView's adapter must implement ICms4Adapter; anything else throws here.
        if (recyclerAdapter instanceof ICms4Adapter) {
            this.adapter = (ICms4Adapter) recyclerAdapter;
        } else {
            throw new NullPointerException("RecyclerView.Adapter必须是" +
                    "AbstractCms4Adapter的子类");
        }
    }

    @Override
    public void closeFloatView(View floatView, CmsModel model) {
        if (floatContainer != null) {
            // The view leaves the overlay at once, but its entry stays in floatViews until the
            // next removeFloatViews.
            floatContainer.removeView(floatView);

        }

        if (adapter == null) return;
        // The close event is forwarded only when the adapter's listener also implements
        // CmsFloatViewClickListener.
        if (adapter.getCmsViewListener() != null && adapter.getCmsViewListener() instanceof CmsFloatViewClickListener) {
            ((CmsFloatViewClickListener) adapter.getCmsViewListener()).closeFloatView(floatView, model);
        }
    }

    public final void addFloatViews() {
        // Old float views are always removed first, so repeated data changes never stack views,
        // and an empty list clears them all.
        removeFloatViews();

        if (floatButtons == null || floatButtons.size() == 0) return;
        if (adapter == null) return;
        if (adapter.getCmsViewFactory() == null) return;

        CmsViewFactory factory = adapter.getCmsViewFactory();
        for (CmsModel model : floatButtons) {
            // Models whose view type the factory does not accept, or whose holder is not a
            // RecyclerViewHolder, are skipped without a view.
            if (!factory.isCmsView(model.getViewType(), "")) {
                continue;
            }
            RecyclerView.ViewHolder view = factory.createView(context, model.getViewType(), "");
            if (!(view instanceof RecyclerViewHolder)) {
                continue;
            }
            // The holder's itemView is assumed to be a CmsView; any other view type makes this
            // cast throw.
            CmsView cms = (CmsView) ((RecyclerViewHolder) view).itemView;
            // This manager is set as the listener, so events from the float view pass through the
            // forwarding methods below.
            cms.setCmsViewListener(this);

            //调用CmsView的setData()
            cms.setData(model, null);
            // Each float view fills the whole overlay, leaving the view's own layout to place the
            // visible button.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            floatContainer.addView(view.itemView, lp);
            floatViews.put(model, view.itemView);
        }
    }

    public final void removeFloatViews() {
        // Before attachment there is no overlay to remove views from.
        if (floatContainer == null) return;
        for (View v : floatViews.values()) {
            floatContainer.removeView(v);
        }
        floatViews.clear();
    }

    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Order matters: bindAdapter checks that the overlay exists, and addStickyHeader asks the
        // bound adapter whether a sticky item exists.
        addFloatContainer();
        bindAdapter();
        addStickyHeader();
    }

    @Override
    public void onCmsFloatViewReportEvent(Object target, int event, String tabId, String moduleId) {
        // Before an adapter is bound, every forwarded event is dropped.
        if (adapter == null) return;
        if (adapter.getCmsViewListener() != null && adapter.getCmsViewListener() instanceof CmsFloatViewClickListener) {
            ((CmsFloatViewClickListener) adapter.getCmsViewListener()).onCmsFloatViewReportEvent(target, event, tabId, moduleId);
        }
    }

    @Override
    public void onCmsReportEvent(Object source, int flag, String json, String action, String param) {
        if (adapter == null) return;
        if (adapter.getCmsViewListener() != null) {
            adapter.getCmsViewListener().onCmsReportEvent(source, flag, json, action, param);
        }
    }

    @Override
    public void onCmsViewClickListener(CmsModel model, String title, boolean isAdd) {
        if (adapter == null) return;
        if (adapter.getCmsViewListener() != null) {
            adapter.getCmsViewListener().onCmsViewClickListener(model, title, isAdd);
        }
    }

    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType sizeType, int defaultResource) {
        if (adapter == null) return;
        if (adapter.getCmsViewListener() != null) {
            adapter.getCmsViewListener().onCmsViewDisplayImage(imageView, url, sizeType, defaultResource);
        }
    }

    public void setDataChanged(boolean sizeChanged) {
        // This needs a bound adapter; calling it before attachment fails on the null adapter.
        CmsData cmsData = adapter.getCmsData();
        if (cmsData != null) {
            if (refreshEnabled) {
                floatButtons = cmsData.getFloatButton();
                //创建悬浮按钮
                addFloatViews();
            }
        }
        // 没有吸顶item时不会创建吸顶布局
        if (sizeChanged && stickyHeader != null) {
            // The header refreshes only when the size has changed, and only if a sticky header was
            // created.
            stickyHeader.onDataChanged();
        }
    }

    public IAnchorListener getAnchorListener() {
        // The sticky header doubles as the anchor listener; it is null when the adapter has no
        // sticky item.
        return this.stickyHeader;
    }
}
