/*
 * A routed screen with no layout of its own. As soon as data is bound, it asks its presenter for a
 * url. It then either navigates to that url through Router or shows the error as a toast, and
 * closes itself in both cases without an exit animation.
 */
package com.daldenia.app.yxt.ui.activity;

import android.os.Bundle;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.router.Router;
import com.daldenia.app.yxt.ui.mvp.YXTHomeContract;
import com.daldenia.app.yxt.ui.mvp.YXTHomePresenter;

import ui.ToastUtils2;

import router.Route;

import org.jetbrains.annotations.Nullable;

@Route(path = "yxthome")
public class YXTHomeActivity extends BSBaseActivity<YXTHomeContract.View, YXTHomePresenter> implements YXTHomeContract.View {

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // Starts the request at once; the result comes back through handleSuccess or handleError.
        mPresenter.loadToken();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animation resources turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public int getLayoutId() {
        // 0 means no layout resource id.
        return 0;
    }

    @Override
    public YXTHomePresenter createPresenter() {
        return new YXTHomePresenter();
    }

    @Override
    public void handleError(String msg) {
        ToastUtils2.show(mContext, msg);
        finish();
    }

    @Override
    public void handleSuccess(String url) {
        Router.getInstance().build(url).navigation(mContext);
        finish();
    }
}
