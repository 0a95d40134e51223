package com.daldenia.component.garnorex.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;

/**
 * The goods picker's presenter: the picker loads nothing itself (each tab's list has its own).
 */
public class GarnoRexProductAddPresenter extends BSBasePresenterImpl<GarnoRexProductAddContract.View>
        implements GarnoRexProductAddContract.Presenter {
}
