/*
 * Sends material update and add forms to the remote API and reports the outcome to the view. Both
 * methods follow the same steps. Each posts the parameter map, applies the base class's result
 * handling with the flag set, subscribes on an IO thread and observes on the main thread. Any
 * unsuccessful response is turned into a thrown exception, so the error consumer reports it.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;

import config.ApiConstants;
import app.material.MaterialApi2;
import app.service.ServiceLocator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MaterialEditPresenter extends BSBasePresenterImpl<MaterialEditContract.View> implements MaterialEditContract.Presenter {
    @Override
    public void updateItem(Map<String, Object> params) {
        // updateItem posts through submitForm, while addItem uses postFormForString; both expect a
        // wrapped string payload whose data is the success message.
        ServiceLocator.getService(MaterialApi2.class)
                .submitForm(ApiConstants.MATERIAL_UPDATE, params)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<String>>() {
                    @Override
                    public void accept(BaseDataEntity3<String> stringBaseDataEntity3) throws Exception {
                        if (getView() != null && stringBaseDataEntity3 != null && stringBaseDataEntity3.isSuccessful()) {
                            getView().updateSuccess(stringBaseDataEntity3.getData());
                        } else {
                            // Throwing inside the success consumer ends the stream with that
                            // exception, so the error consumer below receives the server message
                            // and passes it to updateError.
                            throw new RuntimeException(stringBaseDataEntity3.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A null view means the result is dropped without any callback.
                        if (getView() != null) {
                            getView().updateError(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public void addItem(Map<String, Object> params) {

        ServiceLocator.getService(MaterialApi2.class)
                .postFormForString(ApiConstants.MATERIAL_ADD, params)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<String>>() {
                    @Override
                    public void accept(BaseDataEntity3<String> stringBaseDataEntity3) throws Exception {
                        // A detached view returns early, so neither addSuccess nor addError is
                        // called for this response.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (getView() != null && stringBaseDataEntity3 != null && stringBaseDataEntity3.isSuccessful()) {
                            getView().addSuccess(stringBaseDataEntity3.getData());
                        } else {
                            // As in updateItem, the server message reaches addError as the
                            // exception's message.
                            throw new RuntimeException(stringBaseDataEntity3.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().addError(throwable.getMessage());
                        }
                    }
                });
    }
}
