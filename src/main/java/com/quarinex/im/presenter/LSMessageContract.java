package com.quarinex.im.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;

/**
 * Message list contract (LSMessageFragment, LSMessagePresenter): the presenter refreshes the conversations into the
 * refresh list's adapter.
 */
public interface LSMessageContract {
    public interface MessageActions {
        void onRefresh();
    }

    public interface View extends BaseRecyclerRefreshContact.View {
    }
}
