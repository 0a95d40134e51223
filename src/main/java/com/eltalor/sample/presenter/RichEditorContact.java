package com.eltalor.sample.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;

/**
 * The rich text editor's screen and presenter: the screen shows the title the presenter hands it.
 */
public interface RichEditorContact {
    interface View extends BSBaseView {
        void setTitle(String title);
    }

    interface Presenter extends BSBasePresenter<View> {
    }
}
