/*
 * Hosts the shopping bag management page, which reads its inputs from the launching intent, shows
 * a title bar and places a fragment in R.id.fl_container. onCreate runs the steps in a fixed
 * order: initView finds titleBar before initTitleBar styles it, and initData fills goods and
 * subType before initFragment passes them to createFragment. The caller learns the outcome through
 * an optional ResultReceiver. A finish with a goods list sends code 1, and a back press sends code
 * 0 with no bundle.
 */
package com.daldenia.app.live.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import statusbar.StatusBarUtils;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.component.live.R;

import java.io.Serializable;
import java.util.ArrayList;

import app.common.TitleBarHelper;

/**
 * 直播购物袋管理页
 */
public class LKLiveBaseShoppingBagManageActivity extends LKLiveBaseActivity {
    public TitleBarLayout titleBar;
    public String token, activityId;
    public LiveRoomGoodsNew goods;

    /**
     * Taken from the "key_finisher" extra only when that extra is a ResultReceiver. When it is
     * null, neither finish path reports anything back.
     */
    public ResultReceiver finisher;

    /**
     * Copied from goods in initData and handed to createFragment. It is 0-based on whatever
     * LiveRoomGoodsNew returns for a default instance when no goods extra was passed.
     */
    public int subType;

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_shopping_bag_manage;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    /**
     * Called by the fragment's setSelectedGoods once the bag is saved. The list travels under
     * "key_list" with code 1, so the caller can tell a save apart from the code-0 back press.
     */
    public void finish(ArrayList<LiveRoomGoods> data) {
        Bundle resultData = new Bundle();
        resultData.putSerializable("key_list", data);
        if (finisher != null) {
            finisher.send(1, resultData);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (finisher != null) {
            finisher.send(0, null);
        }
        super.onBackPressed();
    }

    public String getPageTitle() {
        return "直播购物袋";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initTitleBar();
        initData();
        initFragment();
    }

    public void initView() {
        titleBar = (TitleBarLayout) findViewById(R.id.tbl_title);
    }

    public void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, createFragment(goods, subType));
        transaction.commitAllowingStateLoss();
    }

    /**
     * The base version returns an empty Fragment. A subclass overrides this to supply the real
     * management page built from goods and subType.
     */
    public Fragment createFragment(LiveRoomGoodsNew goods, int subType) {
        return new Fragment();
    }

    public void initData() {
        Serializable serializable = getIntent().getSerializableExtra(LKLiveBaseShoppingBagManageFragment.KEY_GOODS);
        if (serializable != null) {
            goods = (LiveRoomGoodsNew) serializable;
        } else {
            goods = new LiveRoomGoodsNew();
        }
        subType = goods.getActivity_sub_type();
        token = getIntent().getStringExtra("token");
        activityId = getIntent().getStringExtra(LKLiveBaseShoppingBagManageFragment.KEY_ACTIVITY_ID);
        Parcelable receiver = getIntent().getParcelableExtra("key_finisher");
        // Any other Parcelable type under the same key leaves finisher null, so no result is sent.
        if (receiver != null && receiver instanceof ResultReceiver) {
            finisher = (ResultReceiver) receiver;
        }
    }

    public void initTitleBar() {
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, getPageTitle(), null, true);
        StatusBarUtils.setTitleBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, true);
    }
}
