/*
 * Inserts a full-size FrameLayout into the RecyclerView's parent to hold an optional sticky-header
 * layer and floating-button views built from the page data. onAttachedToRecyclerView must run
 * after the RecyclerView already has its adapter. It adds the container, captures that adapter
 * (which must implement ICms4Adapter), and then adds a StickyHeaderLayout if the adapter reports
 * sticky items. setDataChanged rebuilds the float views from the adapter's CmsData and resets the
 * sticky layer. The manager is itself the listener of every float view, and it passes their events
 * on to the adapter's listener when one is set.
 */
package com.quarinex.template.activity.core.floating;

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
import com.quarinex.template.activity.core.sticky.StickyHeaderLayout;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.ImageSizeType;
import com.quarinex.template.model.CmsModel;

import cs.Ping;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组装 StickyHeaderLayout 逻辑，应用自悬浮
 */
public class CmsFloatLayoutManager implements CmsFloatViewClickListener {

    public Context context;

    // RecyclerView的父节点（RecyclerView此时已经是parent的子节点了），组装Float逻辑
    public ViewGroup parentView;
    /**
     * Vertical offset passed on to StickyHeaderLayout as the line where headers pin. The
     * two-argument constructor uses 0.
     */
    public int stickyOffset;

    /**
     * Stays null unless addStickyHeader finds sticky items, so getAnchorListener returns null when
     * there is no sticky layer.
     */
    public StickyHeaderLayout stickyLayout;

    // container 作用：存放 stickyHeader 与浮标等子控件
    public FrameLayout container;
    public RecyclerView recyclerView;
    public ICms4Adapter adapter;

    /**
     * Models taken from the latest CmsData. addFloatViews turns each one it can render into a
     * view.
     */
    public List<CmsModel> floatButtons;
    /**
     * Views currently added to the container for each model, kept so removeFloatViews can detach
     * exactly these views.
     */
    public Map<CmsModel, View> floatViews = new HashMap<>();
    /**
     * When false, setDataChanged keeps the existing float views instead of rebuilding them from
     * new data.
     */
    public boolean refreshFloatButton = true;

    /**
     * 构造方法只执行简单的赋值操作，逻辑放到 onAttachedToRecyclerView 方法中
     *
     * @param context
     * @param parent  RecyclerView的父节点
     */
    public CmsFloatLayoutManager(Context context, ViewGroup parent) {
        this(context, parent, 0);
    }

    public CmsFloatLayoutManager(Context context, ViewGroup parent, int stickyOffset) {
        this.context = context;
        this.parentView = parent;
        this.stickyOffset = stickyOffset;
    }

    public IAnchorListener getAnchorListener() {
        return stickyLayout;
    }

    /**
     * order
     * 1. add container
     * 2. bind adapter
     * 3. add Sticky Header
     */
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The order matters: bindAdapter checks that the container exists, and addStickyHeader
        // reads the adapter that bindAdapter stores.
        this.recyclerView = recyclerView;
        // 1. add container
        addContainer();
        // bind adapter before add Sticky Header
        bindAdapter();
        addStickyHeader();
    }

    public final void addStickyHeader() {
        // Returns early once the layer exists, so a repeated call does not stack a second sticky
        // layer.
        if (stickyLayout != null) {
            return;
        }
        if (adapter.isHasStickyItem()) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            stickyLayout = new StickyHeaderLayout(context);
            // Added before any float view, so float views added later are drawn above the sticky
            // headers within the FrameLayout.
            container.addView(stickyLayout, lp);
            // StickyHeaderLayout registers its scroll listener only if the adapter is also a
            // CmsStickyHeaderAdapter.
            stickyLayout.setRecyclerView(recyclerView, stickyOffset);
        }
    }

    public final void addContainer() {
        // Each call creates and appends a new container, so it is meant to run once per attach.
        container = new FrameLayout(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);
        parentView.addView(container);
    }

    public final void bindAdapter() {
        if (container == null) {
            throw new NullPointerException("Cms4Adapter.setCmsData()必须RecyclerView.setAdapter()之后进行调用");
        }
        // Null if no adapter has been set yet, in which case the instanceof check below throws.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof ICms4Adapter)) {
            throw new NullPointerException("RecyclerView.Adapter必须是AbstractCms4Adapter的子类");
        }
        this.adapter = (ICms4Adapter) adapter;
    }

    /**
     * 关闭悬浮窗口,默认移除View,若其他条件,请自行处理
     */
    @Override
    public void closeFloatView(View view, CmsModel model) {
        if (container != null) {
            // removeView is a no-op for a view that is not a child. The entry in floatViews stays
            // until the next removeFloatViews.
            container.removeView(view);
        }
        // The close event reaches the outer listener only if that listener also implements
        // CmsFloatViewClickListener.
        if (adapter != null && adapter.getCmsViewListener() != null
                && adapter.getCmsViewListener() instanceof CmsFloatViewClickListener) {
            ((CmsFloatViewClickListener) adapter.getCmsViewListener()).closeFloatView(view, model);
        }
    }

    public final void addFloatViews() {
        // Clears earlier float views first, so repeated data changes replace the buttons instead
        // of stacking duplicates.
        removeFloatViews();
        if (floatButtons == null || floatButtons.size() == 0) {
            return;
        }
        if (adapter == null || adapter.getCmsViewFactory() == null) {
            return;
        }
        CmsViewFactory factory = adapter.getCmsViewFactory();
        for (CmsModel cm : floatButtons) {
            // Skips models whose view type the factory does not recognise.
            if (!factory.isCmsView(cm.getViewType(), "")) {
                continue;
            }
            RecyclerView.ViewHolder holder =
                    factory.createView(context, cm.getViewType(), "");
            // Only RecyclerViewHolder results are used, and their itemView must be a CmsView for
            // the cast below.
            if (holder instanceof RecyclerViewHolder) {
                RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
                CmsView cmsView = (CmsView) viewHolder.itemView;
                // Routes the view's click, close and report events through this manager's
                // overrides to the adapter's listener.
                cmsView.setCmsViewListener(this);
                cmsView.setData(cm, null);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                container.addView(viewHolder.itemView, lp);
                // Recorded so the next removeFloatViews call can detach this view.
                floatViews.put(cm, holder.itemView);
            }
        }
    }

    public final void removeFloatViews() {
        // A null container means onAttachedToRecyclerView has not run, so there is nothing to
        // remove.
        if (container == null) {
            return;
        }
        for (View fv : floatViews.values()) {
            container.removeView(fv);
        }
        floatViews.clear();
    }

    @Override
    public void onCmsFloatViewReportEvent(Object data, int type, String dataFrom, String dataTitle) {
        if (adapter != null && adapter.getCmsViewListener() != null
                && adapter.getCmsViewListener() instanceof CmsFloatViewClickListener) {
            ((CmsFloatViewClickListener) adapter.getCmsViewListener()).onCmsFloatViewReportEvent(data, type, dataFrom, dataTitle);
        }
    }

    @Override
    public void onCmsReportEvent(Object data, int type, String dataFrom, String dataTitle, String cvid) {
        // Events are dropped silently when there is no adapter or listener.
        if (adapter != null && adapter.getCmsViewListener() != null) {
            adapter.getCmsViewListener().onCmsReportEvent(data, type, dataFrom, dataTitle, cvid);
        }
    }

    @Override
    public void onCmsViewClickListener(CmsModel model, String title, boolean isLeftImage) {
        if (adapter != null && adapter.getCmsViewListener() != null) {
            adapter.getCmsViewListener().onCmsViewClickListener(model, title, isLeftImage);
        }
    }

    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String imageUrl, ImageSizeType type, int cmsType) {
        if (adapter != null && adapter.getCmsViewListener() != null) {
            adapter.getCmsViewListener().onCmsViewDisplayImage(imageView, imageUrl, type, cmsType);
        }
    }

    @Override
    public void onCmsFixedTabClick(String fixedTabName) {
        Ping.fixedTabClick(this,fixedTabName);
    }

    @Override
    public ViewGroup onCmsGetFixedTabAnchorView() {
        return Ping.fixedTabAnchorView(this);
    }

    @Override
    public String onCmsGetPageUrl() {
        return Ping.pageUrl(this);
    }

    /**
     * 数据改变时，重建浮标并刷新吸顶视图
     */
    public void setDataChanged(boolean hasCmsData) {
        // Requires onAttachedToRecyclerView to have bound the adapter first.
        CmsData cmsData = adapter.getCmsData();
        // Null data leaves the current float views in place. The sticky reset below depends only
        // on hasCmsData.
        if (cmsData != null && refreshFloatButton) {
            floatButtons = cmsData.getFloatButton();
            addFloatViews();
        }
        if (hasCmsData && stickyLayout != null) {
            // Drops cached sticky headers so they are rebuilt for the new item positions on the
            // next scroll.
            stickyLayout.onDataChanged();
        }
    }

    public void setRefreshFloatButton(boolean refreshFloatButton) {
        this.refreshFloatButton = refreshFloatButton;
    }
}
