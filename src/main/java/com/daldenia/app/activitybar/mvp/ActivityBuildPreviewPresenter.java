package com.daldenia.app.activitybar.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;

/**
 * The activity preview screen's presenter: the screen needs no request of its own.
 */
public class ActivityBuildPreviewPresenter extends BSBasePresenterImpl<ActivityBuildPreviewContract.View>
        implements ActivityBuildPreviewContract.Presenter {
}
