/*
 * Inflates a layout chosen by a subclass and then connects a Cms4Adapter to the subclass's
 * RecyclerView with a vertical LinearLayoutManager. The host activity is stored in onCreate, the
 * view is built in onCreateView, and onViewCreated creates the adapter, passing this fragment as
 * the float-view listener and getRootView() as the container for floating views. setCmsData and
 * setCmsResponse only forward to that adapter, so they must be called after onViewCreated has run.
 */
package com.quarinex.template.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.template.CmsData;
import com.quarinex.template.adapter.Cms4Adapter;
import com.quarinex.template.activity.core.floating.CmsFloatViewClickListener;

/**
 * 通用cms视图类，其实也就是对Cms4Adapter以及CmsView的管理
 * 用户可以继承此类，获取通用的首页模板
 */
public abstract class CmsCommonFragment extends KidBaseFragment implements CmsFloatViewClickListener {

    public Context context;
    public Cms4Adapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here because the adapter and the layout manager created later in onViewCreated
        // need a Context.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Returning null means the fragment has no view, so the framework never calls
        // onViewCreated and the adapter stays null.
        if(getLayoutId() <= 0){
            return null;
        }

        // An existing view is reused, but it must first be detached from its old parent, because
        // adding a view that still has a parent throws.
        View rootView = getView();
        if (rootView == null) {
            // Inflated without a parent; the fragment manager attaches the returned view itself.
            rootView = inflater.inflate(getLayoutId(), null);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }


        return rootView;
    }

    /**
     *
     * @return  返回的是UI界面Layout的id，必须有一个RecyclerView用来展示Cms
     */
    public abstract int getLayoutId();

    /**
     *
     * @return  返回的是需要setAdapter()的RecyclerView
     */
    public abstract RecyclerView getRecyclerView();

    /**
     *
     * @return  返回的是CmsView的根容器
     */
    public abstract ViewGroup getRootView();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = getRecyclerView();
        // A new adapter is built every time the view is created, so any data set before this point
        // is lost.
        adapter = new Cms4Adapter(context, this, getRootView());
        // The layout manager is set before setAdapter, so code that runs when the adapter is
        // attached already sees a LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void setCmsData(CmsData cmsData) {
        // The adapter field is null until onViewCreated has run.
        adapter.setCmsData(cmsData);
    }

    public void setCmsResponse(String cmsResponse) {
        adapter.setResponseData(cmsResponse);
    }

    public Cms4Adapter getAdapter() {
        return adapter;
    }
}
