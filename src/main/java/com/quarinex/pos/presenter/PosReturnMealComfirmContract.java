/*
 * Declares empty View and Presenter interfaces, the View extending BSBaseView.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;

public interface PosReturnMealComfirmContract {

    public interface View extends BSBaseView {

    }

    public interface Presenter {

    }
}
