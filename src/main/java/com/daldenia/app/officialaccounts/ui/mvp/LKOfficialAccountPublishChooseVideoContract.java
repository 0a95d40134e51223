/*
 * Contract for the video-choosing screen: the view gets a handleRequestResult callback, and the
 * presenter is told the chosen video's path.
 */
package com.daldenia.app.officialaccounts.ui.mvp;

import com.quarinex.common.base.BSBaseView;

public interface LKOfficialAccountPublishChooseVideoContract {

    interface View extends BSBaseView {
        void handleRequestResult();
    }

    interface Presenter {
        void onVideoChosen(String videoPath);
    }

}
