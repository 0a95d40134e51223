/*
 * Fetches the materials bound to a product and shows the first one in the preview view. The
 * request runs on the io scheduler, and results are handled on the main thread. A network error
 * and a null, unsuccessful or empty response all end in the view's empty state.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.component.function.net.KidException;
import com.quarinex.material.model.Materials;

import app.material.MaterialApi2;
import config.ApiConstants;
import app.login.UserSession;
import app.service.ServiceLocator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MaterialPreviewPresenter extends BSBasePresenterImpl<MaterialPreviewContract.View> implements MaterialPreviewContract.Presenter {


    @Override
    public void loadMaterial(String productId, boolean showLoading) {
        // The platform number comes from UserSession, and showLoading is passed to
        // handleEverythingResult.
        ServiceLocator.getService(MaterialApi2.class).getMaterialsByProduct(ApiConstants.PREVIEW_VID, productId, UserSession.getInstance().getPlatformNum())
                .compose(handleEverythingResult(showLoading))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<Materials>>() {
                    @Override
                    public void accept(BaseDataEntity3<Materials> materialsBaseDataEntity3) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Throwing inside the success consumer makes RxJava deliver the exception
                        // to the error consumer below. So empty data and network failures share
                        // one empty-state path.
                        if(materialsBaseDataEntity3==null || !materialsBaseDataEntity3.isSuccessful() || materialsBaseDataEntity3.data==null || materialsBaseDataEntity3.data.materials==null || materialsBaseDataEntity3.data.materials.isEmpty()){
                            throw new KidException("empty");
                        }
                        // Only the first material is shown; any others in the response are
                        // ignored.
                        getView().updateMaterial(materialsBaseDataEntity3.data.materials.get(0));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Nothing is shown when the view has already detached.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showEmptyState();
                    }
                });
    }

}
