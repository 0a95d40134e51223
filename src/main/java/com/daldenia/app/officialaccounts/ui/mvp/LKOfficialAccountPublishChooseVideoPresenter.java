/*
 * Binds the presenter side of the video-choice contract to the base presenter implementation,
 * typed with that contract's view.
 */
package com.daldenia.app.officialaccounts.ui.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;

public class LKOfficialAccountPublishChooseVideoPresenter extends BSBasePresenterImpl<LKOfficialAccountPublishChooseVideoContract.View> implements LKOfficialAccountPublishChooseVideoContract.Presenter {

    @Override
    public void onVideoChosen(String videoPath) {

    }

}
