package com.daldenia.app.xiaoetong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.daldenia.app.third_business.R;
import com.daldenia.app.third_business.databinding.ValvoZaTongLayoutBinding;
import com.daldenia.app.xiaoetong.ui.mvvm.viewmodel.ValvoZaTongViewModel;
import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.h5.KidH5Fragment;

import app.webview2.DefaultWebCallback;
import callback.ConfirmCallback;
import cn.udesk.BR;
import jp.lorronia.DataBindingConfig;
import router.Route;

/**
 * The partner course pages (route "xethome"): the page given as "url" in the app's web view, under a header that
 * shows the page's title; the left icon goes back in the page (or closes the screen), the right one asks before
 * closing.
 */
@Route(path = "xethome")
public class ValvoZaTongActivity extends JPBaseActivity<ValvoZaTongLayoutBinding> {

    public ValvoZaTongViewModel viewModel;
    public KidH5Fragment h5Fragment;

    @Override
    public int getLayoutId() {
        return R.layout.xiao_e_tong_layout;
    }

    @Override
    public JPBaseViewModel initViewModel() {
        viewModel = getActivityViewModel(ValvoZaTongViewModel.class);
        return viewModel;
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.vm, viewModel)
                .putBindingParam(BR.click, new ConfirmCloseHandler());
    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putString("key_web_url", url);
        h5Fragment = KidH5Fragment.getInstance(arguments, new DefaultWebCallback() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                viewModel.pageTitle.set(title);
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.web_layout, h5Fragment).commitAllowingStateLoss();
    }

    public class ConfirmCloseHandler {

        public void exitPage() {
            if (h5Fragment != null) {
                h5Fragment.goBackDefault();
            } else {
                finish();
            }
        }

        public void showCloseConfirm() {
            BaseConfirmDialog.newInstance("提示", "确定要关闭页面吗？", true, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancel() {
                }
            }).show(getSupportFragmentManager(), "close_confirm");
        }
    }
}
