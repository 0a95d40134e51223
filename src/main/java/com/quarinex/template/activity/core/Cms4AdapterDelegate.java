/*
 * Groups the helpers that a CMS adapter drives: a float layout manager, a fixed tab manager and an
 * anchor manager. The first two are created in the constructor. The anchor manager exists only
 * after onAttachedToRecyclerView, which also hands it the float layer's anchor listener.
 * notifyDataSetChanged then pushes each new CmsData to all three, and onAnchorClick forwards
 * anchor jumps to the anchor manager.
 */
package com.quarinex.template.activity.core;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.template.CmsData;
import com.quarinex.template.activity.core.auchor.AnchorManager;
import com.quarinex.template.activity.core.fixedtab.CmsFixedTabViewManager;
import com.quarinex.template.activity.core.floating.CmsFloatLayoutManager;
import com.quarinex.template.activity.view.CmsViewListener;

/**
 * 适配器代理类，方便管理其他组件
 */

public class Cms4AdapterDelegate {
    public Context context;
    /**
     * Extra pixels kept above an anchored module; passed to both the float layout manager and the
     * anchor manager.
     */
    public int anchorOffset;
    public ViewGroup parentView;
    public AnchorManager anchorManager;//锚点管理器
    public CmsFixedTabViewManager fixedTabManager;//固定Tab管理器
    public CmsFloatLayoutManager floatLayoutManager;//浮层管理器
    public CmsViewListener viewListener;

    public Cms4AdapterDelegate(Context context, CmsViewListener viewListener, ViewGroup parentView, int anchorOffset) {
        this.context = context;
        this.parentView = parentView;
        this.anchorOffset = anchorOffset;
        this.viewListener = viewListener;
        // The field is still null at this point, so this always builds a new manager.
        this.floatLayoutManager = getFloatLayoutManager();
        this.fixedTabManager = new CmsFixedTabViewManager(context);
    }

    /**
     * Returns the existing manager, or a new one when none is set yet.
     */
    public final CmsFloatLayoutManager getFloatLayoutManager() {
        return floatLayoutManager == null ? new CmsFloatLayoutManager(context, parentView, anchorOffset) : floatLayoutManager;
    }


    /**
     * 更新数据
     */
    public void notifyDataSetChanged(CmsData cmsData, boolean isRefreshData) {
        floatLayoutManager.setDataChanged(isRefreshData);//管理浮层数据
        // Before attachment there is no anchor manager, so the anchor maps from this call are not
        // kept.
        if (anchorManager != null) {
            anchorManager.setAnchors(cmsData == null ? null : cmsData.getAnchors());//管理普通锚点
            anchorManager.setIdAnchors(cmsData == null ? null : cmsData.getIdAnchors());//管理ID锚点
        }
        // The fixed tab manager handles null data itself by returning early.
        fixedTabManager.setData(cmsData, viewListener);//管理固定tab数据
    }

    /**
     * 点击按模块key对应的锚点
     */
    public void onAnchorClick(String groupFloorKey) {
        // Ignored until the adapter has been attached to a RecyclerView.
        if (anchorManager != null) {
            anchorManager.onAnchorClick(groupFloorKey);
        }
    }

    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        floatLayoutManager.onAttachedToRecyclerView(recyclerView);
        // Each attach builds a fresh AnchorManager bound to this recycler, and that manager
        // registers itself as a scroll listener.
        anchorManager = new AnchorManager(recyclerView, anchorOffset);
        anchorManager.setAnchorListener(floatLayoutManager.getAnchorListener());
    }

    public void setRefreshFloatButton(boolean isRefreshFloatButton) {
        floatLayoutManager.setRefreshFloatButton(isRefreshFloatButton);
    }
}
