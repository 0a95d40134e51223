package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBaseView;

/**
 * Contract of the screen for picking one specification of a goods with several. The screen works on the data handed to it, so its presenter makes no request.
 */
public interface PosSelectSpecificationContract {
    interface View extends BSBaseView {
    }

    interface Presenter {
    }
}
