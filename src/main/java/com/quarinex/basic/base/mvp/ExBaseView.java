/*
 * View contract shared by the MVP base activity and fragment: besides being a lifecycle owner, it
 * exposes loading, toast and finishing calls, which a presenter can make on either host the same
 * way.
 */
package com.quarinex.basic.base.mvp;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import app.intercept.Interceptor2;

import presenter.BaseViewCallbacks;

/**
 * 增强型的View接口。
 * 1.现提供了一些关键的API接口。
 * 2.进度条全部预留showLoadingProgress/hideLoadingProgress接口给{@link ExBaseActivity}、{@link ExBaseFragment}。
 * 3.将finishActivity/finishActivityForResult、finishAllActivity接口全部接管，无论fragment或者activity
 *   都能调用{@link ExBaseActivity#finishActivity()}。
 *
 */
public interface ExBaseView extends Interceptor2.InterceptorProvider, LifecycleOwner, BaseViewCallbacks {

    void showLoadingProgress();

    void showLoadingProgress(String msg);

    void hideLoadingProgress();

    void showToast(String msg);

    void showToast(String content, int yPosition);

    /**
     * In a fragment this runs the host's back handling instead of finishing directly.
     */
    void finishActivity();

    void finishActivityForResult(int resultCode, Intent data);

    void finishAllActivity();

}
