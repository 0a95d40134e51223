/*
 * Base CMS page fragment that wires a vertical RecyclerView to a Cms4Adapter and acts as that
 * adapter's view listener. The adapter is built in onActivityCreated from the subclass's recycler
 * and root view, so setCmsData and setCmsResponse work only after that. Fixed tab clicks are
 * passed up to a hosting activity that implements CmsPageStackListener. The anchor view and page
 * URL are handed back to the CMS views when they ask.
 */
package com.quarinex.template.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.template.CmsData;
import com.quarinex.template.adapter.Cms4Adapter;
import com.quarinex.template.activity.core.CmsPageStackListener;
import com.quarinex.template.activity.core.floating.CmsFloatViewClickListener;

/**
 * 完成adapter， recyclerView 的初始化
 */

public abstract class CmsCommonFragment extends KidBaseFragment implements CmsFloatViewClickListener {

    public Cms4Adapter adapter;
    //子类使用的初始页面
    public String pageUrl;
    public String pageKey;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView recycler = getRecyclerView();
        adapter = new Cms4Adapter(mContext, this, getRootView());
        // The layout manager goes in before the adapter, so the recycler already has one when the
        // adapter is attached.
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        recycler.setAdapter(adapter);
    }

    /**
     * 子类提供
     */
    public abstract ViewGroup getRootView();

    /**
     * 子类提供
     */
    public abstract ViewGroup getFixedTabAnchor();

    /**
     * 子类提供
     */
    public abstract RecyclerView getRecyclerView();

    /**
     * 固定tab的点击事件，交由他的parent处理，activity
     */
    @Override
    public void onCmsFixedTabClick(String pageCode) {
        Context mContext = this.mContext;
        // If the hosting context does not implement CmsPageStackListener, the click is dropped.
        if (mContext instanceof CmsPageStackListener) {
            ((CmsPageStackListener) mContext).onCmsFixedTabClick(pageCode);
        }
    }

    @Override
    public ViewGroup onCmsGetFixedTabAnchorView() {
        return getFixedTabAnchor();
    }

    @Override
    public String onCmsGetPageUrl() {
        // CmsFixedTabViewManager reads this and copies it into the fixed tab model.
        return pageUrl;
    }

    public Cms4Adapter getAdapter() {
        return adapter;
    }

    /**
     * adapter is null until onActivityCreated has run.
     */
    public void setCmsData(CmsData cmsData) {
        adapter.setCmsData(cmsData);
    }

    public void setCmsResponse(String cmsResponse) {
        adapter.setResponseData(cmsResponse);
    }

}
