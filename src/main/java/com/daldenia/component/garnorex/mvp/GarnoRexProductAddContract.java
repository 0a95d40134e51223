package com.daldenia.component.garnorex.mvp;

import com.quarinex.common.base.BSBaseView;

/**
 * 商品选择器: the picker screen holds the chosen goods itself (its tabs' lists add to and take from
 * them), so its view and presenter add nothing to the base ones.
 */
public interface GarnoRexProductAddContract {

    interface View extends BSBaseView {
    }

    interface Presenter {
    }
}
