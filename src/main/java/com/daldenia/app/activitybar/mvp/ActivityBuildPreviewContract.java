package com.daldenia.app.activitybar.mvp;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;

/**
 * The activity preview screen: it shows the template given to it and asks nothing of a presenter.
 */
public interface ActivityBuildPreviewContract {
    interface View extends BSBaseView {
    }

    interface Presenter extends BSBasePresenter<View> {
    }
}
