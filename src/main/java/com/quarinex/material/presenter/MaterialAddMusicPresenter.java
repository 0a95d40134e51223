/*
 * Fetches music materials from the remote material API and forwards the outcome to the attached
 * view. The constructor looks up the API in the service locator. getMusicList sends one request
 * and passes it through the base class's result handling. A non-empty list goes to getListSuccess,
 * and an empty or unsuccessful response goes to getListFailed. A stream error becomes a toast.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.material.model.Materials;

import io.reactivex.functions.Consumer;

import config.ApiConstants;
import app.material.MaterialApi2;
import app.service.ServiceLocator;

public class MaterialAddMusicPresenter  extends BSBasePresenterImpl<MaterialAddMusicContract.View>

        implements MaterialAddMusicContract.MusicListPresenter {

    public MaterialApi2 api;

    public MaterialAddMusicPresenter() {

        api = ServiceLocator.getService(MaterialApi2.class);
    }


    @Override
    public void getMusicList() {

        api.getMaterialsByType(ApiConstants.MUSIC_LIST, "10003").compose(handleEverythingResult()).subscribe(new Consumer<BaseDataEntity3<Materials>>() {
            @Override
            public void accept(BaseDataEntity3<Materials> materialListResultBaseDataEntity3) throws Exception {
                // The response can arrive after the view is detached, so both callbacks check
                // attachment before touching the view.
                if (!isViewAttached()) {
                    return;
                }

                // An empty material list counts as a failure, so the view gets the server message
                // rather than an empty list.
                if (materialListResultBaseDataEntity3.isSuccessful() && materialListResultBaseDataEntity3.getData() != null && materialListResultBaseDataEntity3.getData().materials != null && !materialListResultBaseDataEntity3.getData().materials.isEmpty()) {
                    getView().getListSuccess(materialListResultBaseDataEntity3.getData().getMaterials());
                } else {
                    getView().getListFailed(materialListResultBaseDataEntity3.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!isViewAttached()) {
                    return;
                }
                getView().showToast(throwable.getMessage());
            }
        });
    }
}
