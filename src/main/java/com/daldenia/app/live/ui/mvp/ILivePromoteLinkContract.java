/*
 * Uses a Presenter extending BSBasePresenter<View> instead of a separate actions interface. It
 * loads a promote link by action string, loads live and activity lists by member id and saves a
 * LivePromoteLink, and the View gets each result through its own setter.
 */
package com.daldenia.app.live.ui.mvp;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.live.ui.module.LiveDecorationInfoList;
import com.daldenia.app.live.ui.module.LivePromoteLink;
import com.daldenia.app.live.ui.module.LiveRoomInfoList;

public interface ILivePromoteLinkContract {


    interface View extends BSBaseView {

        void setPromoteLink(LivePromoteLink model);

        void setLiveInfoList(LiveRoomInfoList model);

        void setActivityInfoList(LiveDecorationInfoList model);

        void setSavePromoteLinkSuccess();

    }

    /**
     * 订阅行为
     */
    interface Presenter extends BSBasePresenter<View> {


        void loadPromoteLinkByCode(String action);

        void loadLiveInfoList(int memberId);

        void loadActivityInfoList(int memberId);

        void savePromoteLink(LivePromoteLink model, String action);

    }
}
