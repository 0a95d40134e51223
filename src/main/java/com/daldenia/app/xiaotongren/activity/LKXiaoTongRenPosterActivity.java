/*
 * Shows a poster preview. initData reads the "data" intent extra and decodes it into a JSON
 * string. bindData sets the title and, unless the view state already holds a list, parses that
 * JSON into a PosterParamterModel, stores it in the view model and starts posterRequest. The
 * layout gets the view model plus a click handler that attaches the layout's posterView to
 * posterRequest. posterRequest's lifecycle observer follows this activity's lifecycle.
 */
package com.daldenia.app.xiaotongren.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.daldenia.app.xiaotongren.R;
import com.daldenia.app.xiaotongren.databinding.XiaoTongRenPosterLayoutBinding;
import com.daldenia.app.xiaotongren.model.PosterParamterModel;
import com.daldenia.app.xiaotongren.mvvm.viewmodel.XiaoTongRenPosterViewModel;

import router.Route;

import app.common2.UrlUtils;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.DataBindingConfig;

import cn.udesk.BR;

@Route(path = "xiaotongrenposter")
public class LKXiaoTongRenPosterActivity extends JPBaseActivity<XiaoTongRenPosterLayoutBinding> {

    /**
     * Set by initViewModel; initDataBindConfig, initObservers, bindData, performRequest and the
     * click handler all dereference it.
     */
    public XiaoTongRenPosterViewModel viewModel;
    public String posterJson;

    @Override
    public void bindData(@Nullable Bundle b) {
        super.bindData(b);
        viewModel.title.set("海报预览");
        // Requests only while the state's list is null or empty, so a state that already holds
        // items is not fetched again; viewState.getValue() must be non-null here or this line
        // throws.
        if (viewModel.viewState.getValue().getList() == null || viewModel.viewState.getValue().getList().isEmpty()) {
            performRequest();
        }
    }

    @Override
    public void initData(@Nullable Bundle b, @Nullable Bundle outState) {
        super.initData(b, outState);
        posterJson = getIntent().getStringExtra("data");
        // A missing or empty extra shows a message and ends the screen; the return skips decoding.
        if (TextUtils.isEmpty(posterJson)) {
            showToast("参数错误");
            finishActivity();
            return;
        }
        // the "data" extra arrives encoded and holds the poster parameters as JSON
        posterJson = new String(UrlUtils.decode(posterJson));
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.vm, viewModel)
                .putBindingParam(BR.clickHandler, new PosterClickHandler());
    }

    @Override
    public void initObservers() {
        super.initObservers();
        getLifecycle().addObserver(viewModel.posterRequest.lifecycleObserver);
    }

    public class PosterClickHandler {

        public void attachPosterView() {
            viewModel.posterRequest.attachView(getBinding().posterView);
        }
    }

    public final void performRequest() {
        // The parameters are stored in the view model before request() is called, so they are in
        // place when the request runs.
        PosterParamterModel posterParamterModel = new Gson().fromJson(posterJson, PosterParamterModel.class);
        viewModel.posterParams.setValue(posterParamterModel);
        viewModel.posterRequest.request();
    }


    @Override
    public int getLayoutId() {
        return R.layout.xiao_tong_ren_poster_layout;
    }

    @Override
    public void initView(View v) {
        super.initView(v);
    }

    @Override
    public JPBaseViewModel initViewModel() {
        viewModel = obtainViewModel(XiaoTongRenPosterViewModel.class);
        return viewModel;
    }
}
