/*
 * Declares both sides of the template tab. The view supplies the type, label and topic filters and
 * receives list, tag, user-limit and revoke outcomes. The presenter issues the matching requests
 * and stores the vote and sign limit flags used to mark list entries.
 */
package com.daldenia.app.activitybar.mvp;

import app.callback2.ResultCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.daldenia.app.activitybar.model.ActiveListInfo;
import com.daldenia.app.activitybar.model.TagResponse;
import com.daldenia.app.activitybar.model.UserLimitInfo;

import java.util.ArrayList;

/**
 * Contract for the activity-template tab: the presenter loads and filters the list, revokes
 * entries and reports user limits back to the view.
 */
public interface ActiveBarContract {

    interface View extends BaseRecyclerRefreshContact.View{
        void showUserLimit(ArrayList<UserLimitInfo> list);
        void showUserLimitFailed(String message);

        void onRevokeSuccess();
        void onRevokeFailed();
        /**
         * Read by the presenter on every list request, so each refresh or page uses the filter
         * values current at that moment.
         */
        String getLabel();
        String getType();
        String getTopic();


        void showTagList(TagResponse tagList);
        void getTagListFailed(String message);
    }

    interface BarPresenter {
        void revokeActive(String uuid);

        void getTagList();
        void getUserLimit();
        void loadActiveList(ResultCallback<ActiveListInfo> callback);

        void setVoteLimit(boolean voteLimit);
        void setSignLimit(boolean signLimit);
    }
}
