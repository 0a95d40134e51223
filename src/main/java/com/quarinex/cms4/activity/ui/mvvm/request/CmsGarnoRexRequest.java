/*
 * Fetches a product pool for the given product ids and writes the result into the owning view
 * model's state LiveData as a ListDataModel. The network call runs on the IO scheduler and both
 * callbacks run on the Android main thread, where LiveData.setValue may be called. Success and
 * failure both end with a new state whose second argument is true. The list is null on failure and
 * when the response has no data.
 */
package com.quarinex.cms4.activity.ui.mvvm.request;

import android.annotation.SuppressLint;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.cms4.activity.model.CmsGarnoRex;
import com.quarinex.cms4.activity.ui.mvvm.viewmodel.CmsGarnoRexViewModel;
import com.quarinex.common.model.BApiDataEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import config.ApiPaths;

import app.login.UserSession;

import app.service.ServiceLocator;

import cmsapi.CmsApi;

import jp.lorronia.ListDataModel;

public class CmsGarnoRexRequest extends JPBaseRequest {

    /**
     * Set once in the constructor; every result of loadGarnoRex is written to its state field.
     */
    private CmsGarnoRexViewModel viewModel;
    public CmsApi apiService;

    public CmsGarnoRexRequest(CmsGarnoRexViewModel viewModel) {
        apiService = ServiceLocator.getService(CmsApi.class);
        this.viewModel = viewModel;
    }


    @SuppressLint("CheckResult")
    public void loadGarnoRex(String productIds) {
        // The platform number and the prid both come from the current login session and are passed
        // to getGarnoRex along with the product ids.
        String skey = UserSession.getInstance().getLsLoginInfoModel().getPlatformNum();
        String lid = UserSession.getInstance().getLsLoginInfoModel().getPrid();

        apiService.getGarnoRex(ApiPaths.PRODUCT_POOL, productIds, skey, lid)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BApiDataEntity<CmsGarnoRex>>() {
                    @Override
                    public void accept(BApiDataEntity<CmsGarnoRex> mapBApiDataEntity)
                            throws Exception {
                        CmsGarnoRex entity = mapBApiDataEntity.getData();
                        List products = null;
                        // A response without data still produces a state, with a null list, so
                        // observers receive an update either way.
                        if (entity != null) {
                            products = entity.getProducts();
                        }
                        viewModel.state.setValue(new ListDataModel(products, true));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        showToast(e.getMessage());
                        viewModel.state.setValue(new ListDataModel(null, true));
                    }

                });
    }
}
