/*
 * Drives the materials home screen with two independent requests. loadPrivileges builds a JSON
 * body from the login token, user id, a fixed app code and the device value, and posts it with the
 * platform number. It hands the view the privilege list, or an empty list on a stream error, and
 * then fires the optional listener. loadHomeData starts a privilege load without an indicator or
 * listener, then loads the home page from the CMS config and passes the unwrapped item list, or
 * the error, to the view.
 */
package com.quarinex.material.presenter;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity8;
import com.quarinex.component.function.net.KidException;
import com.quarinex.material.model.home.MaterialHomeData;
import com.quarinex.material.model.privilege.Privilege;
import com.quarinex.material.model.privilege.Privileges;

import config.ApiConstants;
import app.net.KidInternal;
import app.cms.CmsConfig;
import app.cms.CmsResult;
import app.common2.DeviceUtils;
import app.material.MaterialApi2;
import app.service.ServiceLocator;
import app.login.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialMianCMSPresenter extends BSBasePresenterImpl<MaterialMainCMSContract.View> implements MaterialMainCMSContract.Presenter {

    @Override
    public void loadPrivileges(final boolean showLoading, final View.OnClickListener onClickListener) {
        String token = KidInternal.getInstance().getAuthAccount().getToken();
        String userId = UserSession.getInstance().getLsLoginInfoModel().getUserId();
        String dt = DeviceUtils.getDt(UVBaseApplication.instance.getApplicationContext());
        Map<String, Object> variables = new HashMap<>();
        // An empty user id is sent as an empty string and any other id as a number;
        // Integer.parseInt throws NumberFormatException for a non-numeric id, before any request
        // starts.
        variables.put("userId", TextUtils.isEmpty(userId) ? "" : Integer.parseInt(userId));
        variables.put("mobileToken", token);
        variables.put("appCode", "retailapp");
        variables.put("dt", dt);
        // Gson turns the map into one JSON object string, which is passed to getPrivileges as a
        // single argument.
        String json = new Gson().toJson(variables);
        ServiceLocator.getService(MaterialApi2.class)
                .getPrivileges(ApiConstants.PRIVILEGE_LIST, json, UserSession.getInstance().getPlatformNum())
                .compose(handleOnlyNetworkResult(showLoading))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity8<Privileges>>() {
                    @Override
                    public void accept(BaseDataEntity8<Privileges> privilegesBaseDataEntity8) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null or unsuccessful response returns without updating the view or
                        // calling the listener, whereas the error path does both.
                        if (privilegesBaseDataEntity8 == null || !privilegesBaseDataEntity8.isSuccessful()) {
                            return;
                        }
                        ArrayList<Privilege> privilegeList;
                        // The list may sit under content or under data; content wins when both
                        // hold one, and an empty list is used when neither does.
                        if (privilegesBaseDataEntity8.getContent() != null && privilegesBaseDataEntity8.getContent().result != null) {
                            privilegeList = privilegesBaseDataEntity8.getContent().result;
                        } else if (privilegesBaseDataEntity8.getData() != null && privilegesBaseDataEntity8.getData().result != null) {
                            privilegeList = privilegesBaseDataEntity8.getData().result;
                        } else {
                            privilegeList = new ArrayList<>();
                        }

                        getView().setPrivilegeList(privilegeList);

                        if (onClickListener != null) {
                            // The listener is invoked with a null View argument.
                            onClickListener.onClick(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A stream error clears the view's privileges with an empty list and then
                        // still fires the listener.
                        getView().setPrivilegeList(new ArrayList<Privilege>());

                        if (onClickListener != null) {
                            onClickListener.onClick(null);
                        }
                    }
                });
    }

    @Override
    public void loadHomeData(boolean showLoading) {
        // This privilege load is a separate subscription; its result does not gate the home data
        // below.
        loadPrivileges(false, null);

        // The empty anonymous subclass records the full generic type in its superclass signature,
        // where reflection can read it despite erasure.
        final CmsResult<BaseDataEntity3<MaterialHomeData>> cmsResult = new CmsResult<BaseDataEntity3<MaterialHomeData>>() {
        };
        CmsConfig.getInstance()
                .loadForced(ApiConstants.MATERIAL_HOME, cmsResult)
                .compose(handleOnlyNetworkResult(showLoading))
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseDataEntity3<MaterialHomeData>, List<Object>>() {
                    @Override
                    public List<Object> apply(BaseDataEntity3<MaterialHomeData> homeDataBaseDataEntity3) throws Exception {
                        // A null or unsuccessful result becomes a KidException, so it reaches the
                        // view's error callback like a network failure.
                        if (homeDataBaseDataEntity3 == null || !homeDataBaseDataEntity3.isSuccessful()) {
                            throw new KidException();
                        }
                        return homeDataBaseDataEntity3.data.getData();
                    }
                })
                .subscribe(new Consumer<List<Object>>() {
                    @Override
                    public void accept(List<Object> homeDataList) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().updateView(homeDataList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The whole throwable is passed on, including the KidException raised
                        // above for a bad response.
                        getView().error(throwable);
                    }
                });
    }

}
