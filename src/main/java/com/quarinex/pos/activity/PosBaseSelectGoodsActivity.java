/*
 * Base list screen for choosing goods for a sale order, built on a refreshable list. initData
 * reads the search key, POS id, user id and the isZenPin flag from the intent, and onCreate
 * registers for events, sets up the title bar and asks the presenter to run queryValidity with
 * them. Navigation goes through the Router with request code 1, and each result moves the
 * presenter's batch position forward. An InitShopCarEvent with source "1" closes the screen, and
 * the submit button clears the presenter's selection.
 */
package com.quarinex.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosSelectGoodsAdapter;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosBaseSelectGoodsContract;
import com.quarinex.pos.presenter.PosBaseSelectGoodsPresenter;
import com.quarinex.router.Router;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import app.common.TitleBarHelper;

/**
 * 基础：销售下单选择商品
 */
public abstract class PosBaseSelectGoodsActivity extends BaseRecyclerRefreshActivity<PosBaseSelectGoodsContract.View, PosBaseSelectGoodsPresenter, QueryGoodsResponse.ResultBean.RecordsBean>
        implements PosBaseSelectGoodsContract.View, PosBaseSelectGoodsContract.Presenter, View.OnClickListener {

    public String keyString;
    /*
     *确认
     */
    public TextView submitButton;
    public String posId;
    public String userId;
    public boolean isZenPin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy.
        EventBusHelper.registerSafely(this);
        StatusBarUtils.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarDefault(getTitleBarLayout(), this, "选择商品", null, true);
        // Passes the intent-derived fields; a missing string extra arrives as null and a missing
        // flag as false.
        getPresenter().queryValidity(keyString, posId, userId, isZenPin);
        // submitButton is found in initView and must not be null at this point.
        submitButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_select_goods;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle arguments) {
        Intent intent = getIntent();
        // Without an intent, the screen shows an error and finishes.
        if (intent != null) {
            keyString = intent.getStringExtra("keyStr");
            posId = intent.getStringExtra("posid");
            userId = intent.getStringExtra("uid");
            isZenPin = intent.getBooleanExtra("isZenPin", false);
        } else {
            showToast("参数异常");
            finishActivity();
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The submit view is looked up by hand, since this class has no bound fields.
        submitButton = (TextView) findViewById(R.id.submit);
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // The adapter receives this activity as its listener.
        return new PosSelectGoodsAdapter(mContext, this);
    }

    @Override
    public PosBaseSelectGoodsPresenter createPresenter() {
        return new PosBaseSelectGoodsPresenter();
    }

    @Override
    public void navigationAction(String path, Bundle extra) {
        // Request code 1; the result comes back through onActivityResult.
        Router.getInstance().build(path).with(extra).navigation(this, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancel moves on to the next batch. For example, index 2 becomes batch position 3.
        if (resultCode == Activity.RESULT_CANCELED) {
            getPresenter().setBatchPosition(getPresenter().getIndex() + 1);
        }

        if (resultCode == Activity.RESULT_OK) {
            // On OK, the position comes from the result's "index" extra, or 0 when it is absent.
            getPresenter().setBatchPosition(data.getIntExtra("index", 0));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InitShopCarEvent event) {
        // Only source "1" closes the screen; other events are ignored.
        if (TextUtils.equals("1", event.source)) {
            finishActivity();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the submit view is handled; it clears the presenter's current selection.
        if (view.getId() == R.id.submit) {
            getPresenter().clearSelection();

        }
    }
}
