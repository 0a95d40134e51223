/*
 * Adds a login check to the base activity. addPresenter, called from the base onCreate, creates
 * and attaches a LoginPresenter. checkLogin opens login with this page's id and LOGIN_CODE when
 * the subclass reports no login. A login event with this page's id rebinds data for LOGIN_CODE or
 * lets the presenter handle a relogin for RE_LOGIN_CODE. A matching cancel event finishes the
 * activity.
 */
package com.quarinex.component.base;

import android.content.Context;
import android.os.Bundle;

import app.event.EventBusHelper;

import com.quarinex.component.eventbus.CancelLoginEvent;
import com.quarinex.component.eventbus.LoginEvent;

import login.LoginPresenter;
import login.LoginView;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public abstract class KidCheckLoginActivity extends KidBaseActivity implements LoginView {


    public LoginPresenter presenter;
    /**
     * The code is a string resource id value, and RE_LOGIN_CODE is one more, so the two codes
     * differ.
     */
    public static final int LOGIN_CODE = com.quarinex.component.R.string.app_name;
    public static final int RE_LOGIN_CODE = LOGIN_CODE + 1;


    @Override
    public void addPresenter() {

        // createPresenter may be overridden to return null, in which case no presenter is
        // attached.
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this);
    }

    public LoginPresenter createPresenter() {
        return new LoginPresenter<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.registerSafely(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (null != presenter) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void reLogin() {
        reLogin(provideId(), RE_LOGIN_CODE);
    }

    public boolean checkLogin() {
        if (!isLoggedIn()) {
            openLogin(provideId(), LOGIN_CODE);
            return false;
        }
        return true;
    }

    public abstract boolean isLoggedIn();

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        if (event.getEventid() != provideId())
            return;
        if (event.getCode() == LOGIN_CODE) {
            // bindData receives null, because there is no saved state on this path.
            bindData(null);
        } else if (event.getCode() == RE_LOGIN_CODE) {
            if (presenter != null) {
                presenter.handleReLogin();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CancelLoginEvent event) {
        if (event.getEventid() != provideId())
            return;
        finish();
    }
}
