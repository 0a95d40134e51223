/*
 * Coordinates the extras around a CMS RecyclerView adapter: a floating-layer container, sticky
 * headers and anchor scrolling. Callers forward attachment and data changes here.
 * onAttachedToRecyclerView creates the float container and the AnchorManager. notifyDataSetChanged
 * keeps the latest CmsData so its anchor map can be applied even if it arrives before attachment.
 * The float and sticky managers receive this delegate and read its adapter, context and float
 * container from it.
 */
package com.quarinex.template.v3.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.template.CmsData;
import com.quarinex.template.v3.adapter.AppCmsAdapter;
import com.quarinex.template.v3.core.auchor.AnchorManager;
import com.quarinex.template.v3.core.floating.CmsFloatLayoutManager;
import com.quarinex.template.v3.core.sticky.StickyHeaderManager;

/**
 * CMS适配器代理
 */
public class CmsAdapterDelegate {
    public final AppCmsAdapter adapter;
    public final ViewGroup parentView;//自定义父容器(浮层)
    public final Context context;
    public final StickyHeaderManager stickyHeaderManager;
    public final CmsFloatLayoutManager floatLayoutManager;
    public final int headerOffset;
    public FrameLayout floatContainer;//浮层容器
    public RecyclerView recyclerView;
    public AnchorManager anchorManager;
    /**
     * The last data given to notifyDataSetChanged. It is kept so onAttachedToRecyclerView can pass
     * its anchor map to the newly created AnchorManager.
     */
    private CmsData lastData;

    public CmsAdapterDelegate(Context context, AppCmsAdapter adapter, final ViewGroup parentView, int headerOffset) {
        this.context = context;
        this.adapter = adapter;
        this.parentView = parentView;
        this.headerOffset = headerOffset;
        // Both managers receive this delegate before the constructor returns. The fields they read
        // are already assigned above.
        floatLayoutManager = new CmsFloatLayoutManager(this);
        stickyHeaderManager = new StickyHeaderManager(this);
    }


    /**
     * Clicks before attachment are dropped, because anchorManager is null until
     * onAttachedToRecyclerView runs.
     */
    public void onAnchorClick(String anchor) {
        if (anchorManager != null) {
            anchorManager.onAnchorClick(anchor);
        }
    }

    /**
     * 创建浮层容器
     */
    public final void createFloatContainer() {
        // Without a parent view, floatContainer stays null and the float manager builds no float
        // views.
        if (parentView != null) {
            floatContainer = new FrameLayout(context);
            floatContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The container fills the parent and is added as its last child, so it is drawn above
            // the parent's existing children.
            parentView.addView(floatContainer);
        }
    }

    /**
     * Float views are rebuilt on every call unless disabled through setRefreshFloatButton, while
     * sticky headers are reset only when dataChanged is true. The float manager reads data from
     * the adapter, not from dataWrapper.
     */
    public void notifyDataSetChanged(CmsData dataWrapper, boolean dataChanged) {
        lastData = dataWrapper;
        floatLayoutManager.setDataChanged();
        if (dataChanged) {
            stickyHeaderManager.setDataChanged();
        }
        if (anchorManager != null) {
            // Null data clears the anchor map, after which anchor clicks do nothing.
            anchorManager.setAnchors(dataWrapper == null ? null : dataWrapper.indexMap);
        }
    }

    /**
     * 设置数据变化时是否刷新浮层,默认刷新
     */
    public void setRefreshFloatButton(boolean refreshEnabled) {
        floatLayoutManager.setRefreshFloatButton(refreshEnabled);
    }

    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        createFloatContainer();
        // The sticky manager is attached before the AnchorManager is created, because the new
        // AnchorManager takes its listener from stickyHeaderManager.
        stickyHeaderManager.onAttachedToRecyclerView();
        floatLayoutManager.onAttachedToRecyclerView();
        anchorManager = new AnchorManager(recyclerView, headerOffset);
        anchorManager.setAnchorListener(stickyHeaderManager.getAnchorListener());
        anchorManager.setAnchors(lastData == null ? null : lastData.indexMap);
    }
}
