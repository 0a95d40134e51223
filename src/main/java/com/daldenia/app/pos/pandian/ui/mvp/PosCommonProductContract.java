package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBaseView;

/**
 * Contract of the screen for counting a goods that has no batches. The screen works on the data handed to it, so its presenter makes no request.
 */
public interface PosCommonProductContract {
    interface View extends BSBaseView {
    }

    interface Presenter {
    }
}
