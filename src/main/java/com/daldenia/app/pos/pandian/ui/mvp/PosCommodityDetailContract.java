/*
 * Contract for the commodity detail screen: the view handles row deletion, batch selection and
 * amount changes by row position, and the presenter receives changes to the input text.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;

public interface PosCommodityDetailContract {

    interface View extends BSBaseView {

        void onDeleteClick(int position);

        void selectBatchNo();

        void changeAmount(PosProductDetailBean item, int position);
    }

    interface Presenter {

        void onInputChanged(String text);
    }

}
