package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBaseView;

/**
 * The empty screen's contract: the screen only shows its title, so neither side adds a call.
 */
public interface LSNullContract {
    interface View extends BSBaseView {
    }
}
