/*
 * Builds and posts an image-upload request, then reports the outcome to the attached view. The
 * caller passes the alignment, store code and image URLs. The employee code and platform number
 * come from the login session. The store code falls back to the cached current store, then to the
 * login department code. Both the success and error callbacks stop early if the view has been
 * detached in the meantime. Only a reply marked successful reaches uploadSuccess.
 */
package com.quarinex.home.presenter;

import android.text.TextUtils;

import home.api.HomeService;
import cache.ModelCache;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.home.model.NewHomeStoreModel;
import urls.ApiUrls;
import io.reactivex.functions.Consumer;
import java.util.HashMap;
import java.util.Map;
import app.login.UserSession;
import app.service.ServiceLocator;

public class UploadPicMissionPresenter extends BSBasePresenterImpl<UploadPicMissionContract.View> implements UploadPicMissionContract.Presenter {

    public HomeService missionService;

    public UploadPicMissionPresenter() {
        // The service is fetched once here and reused for every upload this presenter makes.
        missionService = ServiceLocator.getService(HomeService.class);
    }

    @Override
    public void uploadImage(String alignment, String storeCode, String imgUrls) {
        Map<String, String> params = new HashMap<>();
        params.put("alignment", alignment);
        params.put("employeCode", UserSession.getInstance().getLsLoginInfoModel().getCode());
        params.put("imgUrls", imgUrls);
        // Store code fallback order: the storeCode argument, then a non-empty code on the cached
        // current store, then the login department code. For example, with an empty argument and a
        // cached store code "S01", "S01" is sent.
        NewHomeStoreModel newHomeStoreModel = ModelCache.getModel("newhome_currentstore", NewHomeStoreModel.class);
        String defaultstoreCode = UserSession.getInstance().getLsLoginInfoModel().getDeptCode();
        if (newHomeStoreModel != null && !TextUtils.isEmpty(newHomeStoreModel.getStoreCode())) {
            defaultstoreCode = newHomeStoreModel.getStoreCode();
        }
        if (TextUtils.isEmpty(storeCode)) {
            params.put("storeCode", defaultstoreCode);
        } else {
            params.put("storeCode", storeCode);
        }
        params.put("_platform_num", UserSession.getInstance().getLsLoginInfoModel().getPlatformNum());
        missionService.postSaleData(ApiUrls.UPLOAD_PIC_MISSION_URL, params)
                .compose(handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity7>() {
                    @Override
                    public void accept(BaseDataEntity7 baseDataEntity) throws Exception {
                        // The request may finish after the screen is gone, so the view is checked
                        // before any call on it.
                        if (!isViewAttached()) {
                            return;
                        }
                        // A reply that is not successful produces no view callback at all.
                        if (baseDataEntity.isSuccessful()) {
                            getView().uploadSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().uploadFailed(throwable.getMessage());
                    }
                });
    }
}
