/*
 * Base MVP fragment mirroring the activity: it creates and attaches its presenter on addPresenter,
 * ties it to the fragment's lifecycle, and forwards state saving and restoring to it. Finishing,
 * finish-all and the loading dialog are delegated to the host activity, the last two only when
 * that host is an ExBaseActivity.
 */
package com.quarinex.basic.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarinex.component.base.KidBaseFragment;

import ui.ToastUtils2;

import presenter.ViewPresenterHost;

import statusbar.FlutterHelper;

/**
 * 基础MVP Fragment
 */
public abstract class ExBaseFragment<V extends ExBaseView, P extends ExBasePresenter<V>> extends KidBaseFragment implements ExBaseView, ViewPresenterHost {

    protected Context mContext;
    protected P mPresenter;
    protected Unbinder unBinder;

    @Override
    public void bind(@NonNull Object target, @NonNull View view) {
        // ButterKnife binds against the fragment's inflated view rather than the activity.
        unBinder = ButterKnife.bind(this, view);
    }

    @Override
    public int bindLayoutId() {
        return getLayoutId();
    }

    public abstract P createPresenter();

    @Override
    public void addPresenter() {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
            getLifecycle().addObserver(mPresenter);
        }
    }

    public <T extends View> T findViewById(@IdRes int id) {
        // Returns null before the view is created or after it is destroyed; otherwise the result
        // is cast unchecked to whatever type the caller expects.
        if (getView() == null) {
            return null;
        }
        return (T) getView().findViewById(id);
    }

    @Override
    public void finishActivity() {
        // Finishing goes through the host's back handling rather than finish(), and is skipped if
        // the host is already finishing or absent.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void finishActivityForResult(int resultCode, Intent data) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The result is set before the back press so it is in place when the activity
            // finishes.
            getActivity().setResult(resultCode, data);
            getActivity().onBackPressed();
        }
    }

    @Override
    public void finishAllActivity() {
        // With any other host this does nothing.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof ExBaseActivity) {
            ((ExBaseActivity) getActivity()).finishAllActivity();
        }
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext holds the host activity, read after the superclass's onCreate.
        mContext = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            getLifecycle().removeObserver(mPresenter);
            mPresenter.detachView();
        }
        if (unBinder != null) {
            unBinder.unbind();
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPresenter != null) {
            mPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // The bundle may be null on a first creation and is passed to the presenter as is.
        super.onViewStateRestored(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onRestoreInstanceState(savedInstanceState);
        }

    }

    public void setStatusBarMode(Boolean isLight) {
        if (isLight) {
            FlutterHelper.setLightMode(getActivity());
        } else {
            FlutterHelper.setDarkMode(getActivity());
        }
    }

    public void setPresenter(P mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void showLoadingProgress(String msg) {
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof ExBaseActivity) {
            ((ExBaseActivity) getActivity()).showLoadingProgress(msg);
        }
    }

    @Override
    public void showToast(String msg) {
        // Unlike the activity's version, the toast is shown on the calling thread.
        ToastUtils2.show(mContext, msg);
    }

    @Override
    public void showToast(String content, int yPosition) {

    }
}
