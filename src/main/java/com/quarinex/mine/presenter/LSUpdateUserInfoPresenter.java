/*
 * Saves one user profile field, using the field's own name as the request parameter key for the
 * value.
 */
package com.quarinex.mine.presenter;

import app.service.ServiceLocator;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import api.ApiService;
import api.ApiUrls;

public class LSUpdateUserInfoPresenter extends BSBasePresenterImpl<LSUpdateUserInfoContract.View> implements LSUpdateUserInfoContract.Presenter {

    public ApiService service;

    public LSUpdateUserInfoPresenter() {
        service = ServiceLocator.getService(ApiService.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void updateUserInfoField(String data, String key) {

        if (TextUtils.equals("", data)) {
            // The prompt names the missing field. "address" is shown with a fixed label, while any
            // other key is shown as given; for example, key "email" gives the prompt text followed
            // by "email".
            getView().showToast("请输入" + (TextUtils.equals(key, "address") ? "地址" : key));
            return;
        }

        Map<String, String> params = new HashMap<>();
        // key doubles as the server parameter name, so callers must pass a name the modify-user
        // endpoint accepts.
        params.put(key, data);

        service.updateUserInfo(ApiUrls.modifyUserUrl, params)
                .compose(this.<BaseDataEntity<String>>handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity<String>>() {
                    @Override
                    public void accept(BaseDataEntity<String> response) throws Exception {
                        getView().showToast(response.getMsg());
                        getView().updateInfo();
                    }
                }, this.<BaseDataEntity<String>>handleThrowableConsumer("修改失败"));
    }

}
