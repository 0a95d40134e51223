/*
 * Presenter with no methods of its own: it extends BSBasePresenterImpl typed to the empty confirm
 * contract and fetches PosApiService from ServiceLocator on construction.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;

import app.pos.api.PosApiService;
import app.service.ServiceLocator;

public class PosReturnMealComfirmPresenter extends BSBasePresenterImpl<PosReturnMealComfirmContract.View> implements PosReturnMealComfirmContract.Presenter {

    public PosApiService posApiService = ServiceLocator.getService(PosApiService.class);

}
