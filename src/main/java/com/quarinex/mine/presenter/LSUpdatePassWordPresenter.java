/*
 * Checks a password change locally and, if every check passes, sends hashed old, new and confirm
 * values to the server. Each failed check shows one toast and stops, so only the first problem is
 * reported.
 */
package com.quarinex.mine.presenter;

import app.service.ServiceLocator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity2;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import validation.PasswordUtils;

import api.ApiService;
import api.ApiUrls;
import crypto.HashUtils;

public class LSUpdatePassWordPresenter extends BSBasePresenterImpl<LSUpdatePassWordContract.View> implements LSUpdatePassWordContract.Presenter {

    public ApiService service;

    public LSUpdatePassWordPresenter() {
        service = ServiceLocator.getService(ApiService.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void updatePassword(String oldPwd, String newPwd, String confirmPwd) {

        if (TextUtils.equals("", oldPwd)) {
            getView().showToast("请输入原密码");
            return;
        }

        if (TextUtils.equals("", newPwd)) {
            getView().showToast("请输入新密码");
            return;
        }

        // Length is checked before the confirm value is looked at. For example, "abc1234" (7
        // characters) fails here, while "abc12345" (8 characters) goes on to the next check.
        if (newPwd.length() < 8) {
            getView().showToast("密码不符合规则请重新输入");
            return;
        }

        if (TextUtils.equals("", confirmPwd)) {
            getView().showToast("请输入确认密码");
            return;
        }

        if (!TextUtils.equals(newPwd, confirmPwd)) {
            getView().showToast("两次输入的密码不一致");
            return;
        }

        // Runs after the match check, so the strength rule only applies to a confirmed password.
        if (PasswordUtils.isWeakPassword(newPwd)) {
            getView().showToast("密码过于简单，请重新设置");
            return;
        }

        Map<String, String> params = new HashMap<>();

        // Each value is hashed with HashUtils before it goes into the request, so plain text is
        // never placed in the parameters.
        params.put("oldPwd", HashUtils.hash(oldPwd));
        params.put("newPwd", HashUtils.hash(newPwd));
        params.put("confirmPwd", HashUtils.hash(confirmPwd));

        service.updatePassword(ApiUrls.changePwdUrl, params)
                .compose(this.<BaseDataEntity2<String>>handleEverythingResult()).subscribe(new Consumer<BaseDataEntity2<String>>() {
            @Override
            public void accept(BaseDataEntity2<String> response) throws Exception {
                if (isViewAttached()) {
                    getView().showToast(response.getMsg());
                    // -1 is Android's Activity.RESULT_OK, so the caller sees a successful result.
                    getView().finishActivityForResult(-1, new Intent());
                }
            }
        }, this.<BaseDataEntity2<String>>handleThrowableConsumer("修改密码失败"));
    }

}
