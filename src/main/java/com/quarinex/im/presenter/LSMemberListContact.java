/*
 * Declares a keyword-driven member list: the presenter keeps a keyword and loads members through a
 * ResultCallback, while the recycler view also offers executeDb for one member.
 */
package com.quarinex.im.presenter;

import app.callback2.ResultCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.im.model.LSMemberModel;

public interface LSMemberListContact {

    public interface MemberListActions {
        void loadMembers(ResultCallback<LSMemberModel> callback);

        void setKeyword(String keyword);
    }

    public interface View extends BaseRecyclerRefreshContact.View {
        void executeDb(LSMemberModel member);
    }

}
