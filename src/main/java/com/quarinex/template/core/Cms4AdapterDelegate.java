/*
 * Connects a CMS RecyclerView adapter to two helpers: a floating-layout manager, created in the
 * constructor, and an anchor manager, created only when onAttachedToRecyclerView runs. Until that
 * call, anchor clicks and anchor updates are dropped. On every data change the float views are
 * rebuilt and the anchor map is replaced.
 */
package com.quarinex.template.core;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.template.CmsData;
import com.quarinex.template.core.auchor.AnchorManager;
import com.quarinex.template.core.floating.CmsFloatLayoutManager;

/**
 * 悬浮布局管理器
 * 主要负责动画菜单和吸顶
 */
public class Cms4AdapterDelegate {

    /*Context引用*/
    public Context context;
    /*悬浮布局所在的根容器*/
    public ViewGroup rootView;
    /*悬浮按钮布局管理器*/
    public CmsFloatLayoutManager floatLayoutManager;
    /*锚点定位管理器*/
    public AnchorManager anchorManager;
    /*偏移*/
    public int offset;

    public Cms4AdapterDelegate(Context context, ViewGroup rootView, int offset) {
        this.context = context;
        this.rootView = rootView;
        this.offset = offset;

        // The field is still null here, so this always builds a new manager; getFloatLayoutManager
        // does not store what it creates.
        floatLayoutManager = getFloatLayoutManager();
    }

    public final CmsFloatLayoutManager getFloatLayoutManager() {
        if (floatLayoutManager == null) {
            return new CmsFloatLayoutManager(context, rootView, offset);
        }
        return floatLayoutManager;
    }

    /**
     * notifyDataSetChange
     *
     * @param data          数据源
     * @param sizeChanged   为true时通知吸顶布局数据已改变
     */
    public void notifyDataSetChanged(CmsData data, boolean sizeChanged) {
        // setDataChanged reads the adapter that the float manager binds in
        // onAttachedToRecyclerView, so this call must come after attachment.
        floatLayoutManager.setDataChanged(sizeChanged);
        if (anchorManager != null) {
            // Null data clears the anchor map, after which onAnchorClick returns without
            // scrolling.
            anchorManager.setAnchors(data == null ? null : data.getAnchors());
        }
    }


    public void onAnchorClick(String anchor) {
        if (anchorManager != null) {
            anchorManager.onAnchorClick(anchor);
        }
    }

    public void onAttachedToRecyclerView(@NonNull RecyclerView rcview) {
        // The float manager attaches first because that step creates the sticky header, whose
        // listener is handed to the anchor manager below.
        floatLayoutManager.onAttachedToRecyclerView(rcview);

        anchorManager = new AnchorManager(rcview, offset);
        // This listener is null when the adapter has no sticky item; the anchor manager then uses
        // only the plain offset.
        anchorManager.setAnchorListener(floatLayoutManager.getAnchorListener());
    }

    public void setRefreshFloatButton(boolean enable) {
        floatLayoutManager.setRefreshFloatButton(enable);
    }

}
