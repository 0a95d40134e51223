/*
 * Validates the password-reset form and sends two requests through the Ping service: one asks for
 * a verification code, the other posts the new password as an RSA-encrypted payload. Each method
 * runs its checks in order, and the first one that fails shows a toast and returns without sending
 * a request. On success the view starts a countdown or closes itself. Errors go to the base-class
 * handler with a fixed message.
 */
package com.quarinex.login.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import validation.PasswordUtils;

import app.service.ServiceLocator;

import config.RoutePaths;

import api.Ping;

import crypto.RsaUtils;

import ui.FileUrlHelper;

import crypto.HashUtils;

public class LSForgetPassWordPresenter extends BSBasePresenterImpl<LSForgetPassWordContract.View>
        implements LSForgetPassWordContract.Presenter {

    /**
     * Looked up once in the constructor from ServiceLocator; both requests use it.
     */
    public Ping api;

    public LSForgetPassWordPresenter() {
        api = ServiceLocator.getService(Ping.class);
    }

    /**
     * 发送验证码
     */
    @SuppressLint("CheckResult")
    @Override
    public void sendVerifyCode(final String mobile) {
        if (TextUtils.equals("", mobile)) {
            getView().showToast("请输入手机号");
            return;
        }
        // Accepts exactly 11 digits starting with 1: "13800000000" passes, while "23800000000" or
        // a 10-digit number is rejected.
        if (!mobile.matches("^[1]\\d{10}$")) {
            getView().showToast("请输入正确手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // the view callbacks below run on the UI thread.
        api.postMap(RoutePaths.VERIFY_CODE, map)
                .compose(this.handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity2<String>>() {
                    @Override
                    public void accept(BaseDataEntity2<String> data) throws Exception {
                        getView().showToast(data.getMsg());
                        // The countdown starts only when the request succeeds; on error the
                        // handler shows its retry message instead.
                        getView().startCountDown();
                    }
                }, this.handleThrowableConsumer("获取验证码失败，请重新获取"));
    }

    /**
     * 重置密码
     */
    @SuppressLint("CheckResult")
    @Override
    public void resetPassword(String mobile, String verifCode, String pwd, String confirmPwd) {
        if (TextUtils.equals("", mobile)) {
            getView().showToast("请输入手机号");
            return;
        }
        if (!mobile.matches("^[1]\\d{10}$")) {
            getView().showToast("请输入正确手机号");
            return;
        }
        if (TextUtils.equals("", verifCode)) {
            getView().showToast("请输入验证码");
            return;
        }
        if (TextUtils.equals("", pwd)) {
            getView().showToast("请输入新密码");
            return;
        }
        // The length check comes before the confirmation checks, so "abc123" (6 characters) is
        // rejected here even when the confirmation is empty.
        if (pwd.length() < 8) {
            getView().showToast("密码不符合规则请重新输入");
            return;
        }
        if (TextUtils.equals("", confirmPwd)) {
            getView().showToast("请输入确认密码");
            return;
        }
        if (!TextUtils.equals(pwd, confirmPwd)) {
            getView().showToast("两次输入的密码不一致");
            return;
        }
        // This runs last, so only a matching password of at least 8 characters reaches
        // PasswordUtils.
        if (PasswordUtils.isWeakPassword(pwd)) {
            getView().showToast("密码过于简单，请重新设置");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("verifCode", verifCode);
        map.put("mobile", mobile);
        // Both password fields are hashed before they are placed in the payload.
        map.put("pwd", HashUtils.hash(pwd));
        map.put("confirmPwd", HashUtils.hash(confirmPwd));

        String reqData = "";
        try {
            // The map is serialized to JSON and its bytes are encrypted with the public key
            // decoded from the literal below. FileUrlHelper then encodes the result, and every
            // newline is removed.
            reqData = FileUrlHelper.encode(RsaUtils.encryptByPublicKey(JSON.toJSONString(map).getBytes(),
                    FileUrlHelper.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwnkQjzKAy8EaWwtjTyB9P0fmRoil9GM4Ny9aWaAYEs7TnPQCodDjh/ZwQhd8OSYYiKgkh5OZRosvDITcOQVlIfFviyetqBiw7YzZb8UKinKV18MvIeSQ3GpRbDesurNviWJkyCR8+HxzSVWW4u3nmXiy0w5AW3Fgr13woIO4G9QIDAQAB")))
                    .replaceAll("\\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        api.postEncrypted(RoutePaths.RESET_PASSWORD, reqData)
                .compose(this.handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity2<String>>() {
                    @Override
                    public void accept(BaseDataEntity2<String> data) throws Exception {
                        // On success the server message is shown before the view closes itself.
                        getView().showToast(data.getMsg());
                        getView().finishThis();
                    }
                }, this.handleThrowableConsumer("修改密码失败，请重试"));
    }
}
