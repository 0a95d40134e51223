/*
 * Declares the home screen contract: a refreshable recycler view that can show home content, with
 * an empty presenter interface.
 */
package com.quarinex.home.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;

/**
 * LS 首页契约，兼容下拉刷新能力。
 */
public interface LSHomeContract {

    interface View extends BaseRecyclerRefreshContact.View {
        void showHomeContent();
    }

    interface Presenter {

    }
}
