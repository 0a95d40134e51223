/*
 * Declares how the boost record list screen and its presenter talk: award actions on a record
 * item, and a refreshable recycler view that adds update.
 */
package com.daldenia.app.live.ui.mvp;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.daldenia.app.live.ui.module.LiveBoostAwardResult;

public interface LiveBoostRecordContract {
    interface Actions {
        void onAwardClick(LiveBoostAwardResult.ListBean item);
        void onAwardDetails(LiveBoostAwardResult.ListBean item);
    }

    interface View extends BaseRecyclerRefreshContact.View {
        void update();
    }
}
