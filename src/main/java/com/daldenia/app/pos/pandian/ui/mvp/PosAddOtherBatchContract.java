package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBaseView;

/**
 * Contract of the screen for adding a batch (number and dates) by hand to a goods being counted. The screen works on the data handed to it, so its presenter makes no request.
 */
public interface PosAddOtherBatchContract {
    interface View extends BSBaseView {
    }

    interface Presenter {
    }
}
