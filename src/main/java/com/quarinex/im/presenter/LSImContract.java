package com.quarinex.im.presenter;

import com.quarinex.common.base.BSBaseView;

/**
 * Message box tab contract (LSImFragmentNew, LSImPresenter): the tab holds the message list fragment and asks its
 * presenter for nothing of its own.
 */
public interface LSImContract {
    public interface ImActions {
    }

    public interface View extends BSBaseView {
    }
}
