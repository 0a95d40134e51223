/*
 * Declares the mail list actions, reloading members from local storage and fetching remote data
 * through a ResultCallback, plus a refreshable recycler view with no extra methods.
 */
package com.quarinex.im.presenter;

import app.callback2.ResultCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.im.model.LSMemberModel;

public interface LSMailListContract {
    public interface MailListActions {
        void  reloadLocal();
        void  loadMembers(ResultCallback<LSMemberModel> callback);
    }
    public interface View extends BaseRecyclerRefreshContact.View {

    }
}
