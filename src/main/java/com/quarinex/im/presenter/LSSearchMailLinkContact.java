/*
 * Declares a search over the mail list: the presenter keeps a search key and loads results through
 * a ResultCallback, and the recycler view also offers executeDb for one LSMemberModel.
 */
package com.quarinex.im.presenter;

import app.callback2.ResultCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.im.model.LSMemberModel;

public interface LSSearchMailLinkContact {

    public interface SearchMailLinkActions {

        void loadResults(ResultCallback<LSMemberModel> callback);

        void setSearchKey(String key);
    }

    public interface View extends BaseRecyclerRefreshContact.View {
        void executeDb(LSMemberModel member);
    }

}
