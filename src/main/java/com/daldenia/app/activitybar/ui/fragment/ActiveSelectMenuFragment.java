/*
 * Shows a menu list for the activity feature. Once the activity exists, it styles the title bar,
 * sets up a vertical list backed by ActivitySelectAdapter and asks the presenter for menu entries.
 * The presenter answers either through showMenuList, which hands the entries to the adapter, or
 * through onError, which opens the route it is given.
 */
package com.daldenia.app.activitybar.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.daldenia.app.activitybar.R;
import com.daldenia.app.activitybar.R2;
import com.daldenia.app.activitybar.adapter.ActivitySelectAdapter;
import com.daldenia.app.activitybar.model.ActiveMenuBean;
import com.daldenia.app.activitybar.mvp.ActiveSelectMenuContract;
import com.daldenia.app.activitybar.mvp.ActiveSelectMenuPresenter;

import java.util.List;

import statusbar.StatusBarUtils;

import app.common.TitleBarHelper;

public class ActiveSelectMenuFragment extends BSBaseFragment<ActiveSelectMenuContract.View, ActiveSelectMenuPresenter> implements ActiveSelectMenuContract.View, ActiveSelectMenuContract.MenuCallback {


    @BindView(R2.id.rv_menu)
    RecyclerView rv_menu;
    @BindView(R2.id.title_bar)
    TitleBarLayout titleBar;

    /**
     * Null until onActivityCreated; showMenuList relies on it, which is why the menu request is
     * sent only after the adapter is set.
     */
    public ActivitySelectAdapter adapter;

    @Override
    public ActiveSelectMenuPresenter createPresenter() {
        return new ActiveSelectMenuPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_menu;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onError(String route) {
        Router.getInstance().build(route).navigation(mContext);
    }

    @Override
    public void showMenuList(List<ActiveMenuBean.ContentBean> datas) {
        adapter.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtils.setStatusBar(getActivity(), titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithActionNav(titleBar, getActivity(), "活动吧", null, true);
        rv_menu.setLayoutManager(new LinearLayoutManager(mContext));
        // The fragment passes itself as the adapter's callback, since it implements the menu
        // callback interface as well as the view contract.
        adapter = new ActivitySelectAdapter(mContext, this);
        rv_menu.setAdapter(adapter);
        mPresenter.getMenuList();
    }

}
