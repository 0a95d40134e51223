/*
 * Runs the phone-and-password login screen, from input checks through the encrypted login request,
 * the choice of platform, the password-expiry and app-update dialogs, and the final session setup.
 * The view calls login, which goes to loginWithMobilePassword. If the response lists several SSO
 * users, the view shows them and requestUserInfo repeats the login with the chosen platformNum.
 * Otherwise the chain runs requestPasswordExpiry, handlePasswordExpiry, loginByPlatform,
 * checkAppUpdate and then finishLogin. That last step calls onLoginSuccess and loadUserDetail. The
 * steps share the mobile, password, platformNum, savedMobile, accountChanged and launchFlag fields
 * and the UserSession singleton.
 */
package com.quarinex.login.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.event.EventBusHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.api.im.IKFChatProvider;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.model.AppLaunchConfig;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BApiDataEntity;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.LoginDataEntity;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.eventbus.LogoutEvent;
import com.quarinex.login.model.BLoginInfo;
import com.quarinex.login.model.LSUserDetailInfoModel;
import com.quarinex.login.model.PasswordExpireInfo;
import com.quarinex.router.Router;
import com.quarinex.router.enums.RouteType;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.NavCallback;
import com.quarinex.router.facade.template.IProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import validation.PasswordUtils;
import app.common.PrefsHelper;

import app.common2.AppInfoHelper;

import app.login.UserSession;

import app.service.ServiceLocator;

import push2.PushHolder;

import crypto.HashUtils;

import config.RoutePaths;

import callback.ConfirmCallback;

import api.Ping;

import crypto.RsaUtils;

import ui.FileUrlHelper;

import statistics.StatisticsHelper;

import constants.EventCodes;

public class LSLoginPresenter extends BSBasePresenterImpl<LSLoginContract.View> implements LSLoginContract.Presenter {

    /**
     * Service used for every request here; the constructor fills it from ServiceLocator.
     */
    public Ping loginService;
    /**
     * Recomputed in finishLogin and read by onLoginSuccess to pick the event code and whether the
     * main screen is told the account changed.
     */
    public boolean accountChanged = true;
    /**
     * Mobile of the latest attempt that passed validation; loginWithMobilePassword compares
     * against it to decide whether a previously chosen platformNum still applies.
     */
    public String mobile;
    /**
     * Plain password of the latest attempt, kept so handlePasswordExpiry can judge its strength
     * and requestUserInfo can resend it.
     */
    public String password;
    /**
     * Mobile read from preferences in onForgetPasswordClick; finishLogin compares the new mobile
     * against it, and while it is still null any non-null mobile counts as a changed account.
     */
    public String savedMobile;
    /**
     * Platform picked from the SSO list; it is cleared when the mobile changes, on register and in
     * the auto-register branch.
     */
    public String platformNum;
    /**
     * Set from the "launch" intent extra; when false, handleIntent posts a logout, and when true
     * the main screen is always treated as an account change.
     */
    public boolean launchFlag = true;

    public LSLoginPresenter() {
        loginService = ServiceLocator.getService(Ping.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The register entry follows the merchant-entry flag when a launch config exists or for
        // the Lsgc app, and is shown otherwise.
        if (UserSession.getInstance().isLsgcApp()
                || UserSession.getInstance().hasLaunchConfig()) {
            boolean merchantEntry = UserSession.getInstance().isEnableMerchantEntry();
            getView().visibleRegister(merchantEntry ? View.VISIBLE : View.GONE);
        } else {
            getView().visibleRegister(View.VISIBLE);
        }
        // Runs after the branch above, so for the Lsgc app the entry always ends up GONE whatever
        // the merchant flag says.
        if (UserSession.getInstance().isLsgcApp()) {
            getView().visibleRegister(View.GONE);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra reads as false, so an intent without "launch" posts a LogoutEvent.
        launchFlag = intent.getBooleanExtra("launch", false);
        if (launchFlag == false) {
            EventBusHelper.post(new LogoutEvent(getView().provideId()));
        }
        // Runs for every non-null intent: if the chat route resolves to an IKFChatProvider, its
        // session is logged out; an unresolved route is ignored.
        Router.getInstance().build("entry_udesk_chat")
                .navigation(getView().provideContext(), new NavCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        if (postcard.getType() == RouteType.PROVIDER) {
                            IProvider provider = postcard.getProvider();
                            if (provider instanceof IKFChatProvider) {
                                IKFChatProvider chatProvider = (IKFChatProvider) provider;
                                chatProvider.logout();
                            }
                        }
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                    }
                });
    }

    @Override
    public void onAutoLogin() {
        if (isViewAttached()) {
            getView().clearPassword();
        }
    }

    @Override
    public void onLoginSuccess(LSLoginInfoModel loginInfoModel) {
        StatisticsHelper.report("platformLogin", null);
        // Which code is sent depends on accountChanged, which finishLogin sets just before calling
        // this method.
        int logoutCode = accountChanged ? EventCodes.LOGIN_CHANGED : EventCodes.LOGIN_SAME;
        EventBusHelper.post(new LoginEvent(getView().provideContext().hashCode(), logoutCode));
        // The push uid is set only when a push holder exists and the model has a non-empty
        // employee id.
        if (PushHolder.instance != null) {
            if (loginInfoModel != null && !TextUtils.isEmpty(loginInfoModel.getEmpId())) {
                PushHolder.instance.setUid(loginInfoModel.getEmpId());
            }
        }
        getView().goMain(accountChanged || launchFlag);
    }

    @SuppressLint("CheckResult")
    public final void requestPasswordExpiry(final LSLoginInfoModel entity) {
        if (entity == null) {
            return;
        }
        // The query is wrapped twice: the field map is serialized to JSON and that string becomes
        // the "queryCond" value of an outer JSON object.
        Map<String, String> map = new HashMap<>(2);
        // The + "" concatenation turns a null getter result into the literal text "null" rather
        // than dropping the key.
        map.put("userId", entity.getUserId() + "");
        map.put("token", entity.getToken() + "");
        map.put("platformNum", entity.getPlatformNum() + "");
        map.put("loginSourceCode", "app");
        String jsonString = JSON.toJSONString(map);
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("queryCond", jsonString);

        loginService.queryPwdExpire(RoutePaths.URL_QUERY_LS_PWD_EXPIRY,
                jsonObj.toJSONString())
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseAppEntity<PasswordExpireInfo>, PasswordExpireInfo.Result>() {
                    @Override
                    public PasswordExpireInfo.Result apply(BaseAppEntity<PasswordExpireInfo> resultBaseAppEntity) throws Exception {
                        if (resultBaseAppEntity.getContent() == null) {
                            return null;
                        }
                        return resultBaseAppEntity.getContent().getResult();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PasswordExpireInfo.Result>() {
                    @Override
                    public void accept(PasswordExpireInfo.Result result) throws Exception {
                        handlePasswordExpiry(result, entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handlePasswordExpiry(null, entity);
                    }
                });
    }

    public final void handlePasswordExpiry(PasswordExpireInfo.Result result, final LSLoginInfoModel entity) {
        // A null or empty password becomes "" so the length check below cannot throw; "" then
        // counts as weak because its length is under 8.
        if (TextUtils.isEmpty(password)) {
            password = "";
        }
        // For example, "abc1234" has 7 characters and shows the low-security tip even if
        // PasswordUtils accepts it; the change is forced only when the session's simple-password
        // switch is "true".
        boolean needShowSimpleTips = PasswordUtils.isWeakPassword(password) || password.length() < 8;
        boolean isPwdForce = false;
        String simplePwdSwitch = UserSession.getInstance().getSimplePwdSwitch();
        String tips = null;
        if (needShowSimpleTips) {
            tips = "尊敬的用户，您的账号安全级别过低，请及时修改密码！";
            isPwdForce = "true".equalsIgnoreCase(simplePwdSwitch);
        }

        // An expiry warning needs the server's expiredTip to be "true" ignoring case; any other
        // value or a null result skips this block.
        boolean expirePwd = result != null && "true".equalsIgnoreCase(result.getExpiredTip());
        if (expirePwd) {
            boolean isExpired = false;
            int expireDays = 0;
            try {
                // An unparsable value leaves expireDays at 0, so "abc" is treated the same as "0":
                // expired and forced. "5" shows the upcoming-expiry tip and keeps the force flag
                // from the weak check.
                expireDays = Integer.parseInt(result.getExpireDays());
            } catch (Exception e) {
            }
            if (expireDays <= 0) {
                isExpired = true;
                tips = "尊敬的用户，您的账号密码已过期，请及时修改密码！";
            } else {
                tips = "尊敬的用户，您的账号密码即将过期，请及时修改密码！";
            }
            // 已过期时强制修改，否则沿用简单密码的设置
            isPwdForce = isPwdForce || isExpired;
            expirePwd = true;
        }

        // With neither warning, login continues directly without showing loading, since the
        // loading shown by loginWithMobilePassword is still up.
        if (!expirePwd && !needShowSimpleTips) {
            loginByPlatform(mobile, entity, false);
            return;
        }

        if (!isViewAttached()) {
            return;
        }
        getView().hideLoadingProgress();

        // Copied into a final local so the anonymous callback can read it.
        final boolean forceChange = isPwdForce;
        final ConfirmCallback modifyPwdCallback = new ConfirmCallback() {

            // 去修改
            @Override
            public void onConfirm() {

                if (!isViewAttached()) {
                    return;
                }
                // The session gets a stripped model holding only the user id and platform number,
                // which is enough for the password-change screen.
                LSLoginInfoModel storeInfo = new LSLoginInfoModel();
                storeInfo.setUserId(entity.getUserId());
                storeInfo.setPlatformNum(entity.getPlatformNum());
                UserSession.getInstance().setLsLoginInfoModel(storeInfo);
                UserSession.getInstance().setPlatformNum(entity.getPlatformNum());
                getView().toChangePwd();
            }

            // 暂不修改
            @Override
            public void onCancel() {
                // A forced change ignores cancel, leaving the user in the dialog flow; otherwise
                // login continues and shows its own loading, because the loading was hidden before
                // the dialog.
                if (forceChange) {
                    return;
                }
                loginByPlatform(mobile, entity, true);
            }
        };

        BaseConfirmDialog.Builder builder = new BaseConfirmDialog.Builder()
                .setConfirmText("去修改")
                .setCancelText("暂不修改")
                .setCancelable(!isPwdForce)
                .setMessage(tips)
                .setCallback(modifyPwdCallback);

        getView().showErrorDialog(builder.build());
    }


    public final boolean hasSsoUserVoList(LSLoginInfoModel model) {
        if (model == null) {
            return false;
        }
        // A null or empty list means the account has a single platform and login goes straight to
        // the expiry check.
        if (model.getSsoUserVoList() == null || model.getSsoUserVoList().isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    @SuppressLint("CheckResult")
    public final void loginWithMobilePassword(final String mobile, final String password, String platformNum) {

        if (TextUtils.isEmpty(mobile)) {
            getView().showToast("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            getView().showToast("请输入密码");
            return;
        }

        // Accepts exactly 11 digits starting with 1: "13800000000" passes, while "23800000000" or
        // a 10-digit number shows the format toast.
        if (!mobile.matches("^[1]\\d{10}$")) {
            getView().showToast("请输入正确手机号");
            return;
        }
        // When the number differs from the previous attempt, the earlier platform choice is
        // dropped from both the field and this call. For example, typing a new mobile after
        // picking a platform for the old one sends no platformNum. requestUserInfo reuses the
        // stored mobile, so its chosen platform survives this check.
        if (!TextUtils.equals(LSLoginPresenter.this.mobile, mobile)) {
            LSLoginPresenter.this.platformNum = "";
            platformNum = "";
        }
        LSLoginPresenter.this.mobile = mobile;
        LSLoginPresenter.this.password = password;
        Map<String, String> map = new HashMap<>(2);
        map.put("loginMobile", mobile);
        // Only the hash of the password is sent; the plain value stays in the field above.
        map.put("password", HashUtils.hash(password));
        map.put("loginSourceCode", "app");
        if (!TextUtils.isEmpty(platformNum)) {
            map.put("platformNum", platformNum);
        }
        String jsonString = JSON.toJSONString(map);
        String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwnkQjzKAy8EaWwtjTyB9P0fmRoil9GM4Ny9aWaAYEs7TnPQCodDjh/ZwQhd8OSYYiKgkh5OZRosvDITcOQVlIfFviyetqBiw7YzZb8UKinKV18MvIeSQ3GpRbDesurNviWJkyCR8+HxzSVWW4u3nmXiy0w5AW3Fgr13woIO4G9QIDAQAB";
        String encryptData = "";
        // 登录参数用公钥加密后提交
        try {
            // The JSON payload is RSA-encrypted with the fixed public key above and sent as one
            // encoded string. Newlines are stripped from the encoding. If encryption throws, the
            // error is only printed and the empty string is sent.
            byte[] encryptByte = RsaUtils.encryptByPublicKey(jsonString.getBytes(), FileUrlHelper.decode(publicKey));
            encryptData = FileUrlHelper.encode(encryptByte).replaceAll("\\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        loginService.login(RoutePaths.URL_LOGIN, encryptData)
                .compose(handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (isViewAttached()) {
                            getView().showLoadingProgress();
                        }
                    }
                }).map(new Function<LoginDataEntity<LSLoginInfoModel>, LSLoginInfoModel>() {
            @Override
            public LSLoginInfoModel apply(LoginDataEntity<LSLoginInfoModel> entity) throws Exception {
                return entity.getData();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LSLoginInfoModel>() {
                    @Override
                    public void accept(final LSLoginInfoModel model) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Several SSO users stop here for the view to choose one; the choice comes
                        // back through requestUserInfo.
                        if (hasSsoUserVoList(model)) {
                            getView().hideLoadingProgress();
                            getView().selectedPlatform(model.getSsoUserVoList());
                        } else {
                            requestPasswordExpiry(model);
                        }
                    }
                }, handleThrowableConsumer("登录失败"));
    }

    @SuppressLint("CheckResult")
    public final void loginByPlatform(final String mobile, final LSLoginInfoModel model, final boolean showLoading) {
        if (model == null) {
            return;
        }
        // Unlike the other requests, this subscription is handed to addDisposable.
        addDisposable(loginService.resetLogin(RoutePaths.URL_RESET_LOGIN, model.getPlatformNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Loading is shown only when called from a dialog. On the direct path from
                        // handlePasswordExpiry, the spinner from the login request is still
                        // visible.
                        if (showLoading && isViewAttached()) {
                            getView().showLoadingProgress();
                        }
                    }
                })
                .map(new Function<BApiDataEntity<BLoginInfo>, BLoginInfo>() {
                    @Override
                    public BLoginInfo apply(BApiDataEntity<BLoginInfo> loginInfo) throws Exception {
                        // A response counts as success when either the code or the success flag
                        // says so; a missing payload becomes an empty BLoginInfo so later steps
                        // see no null. Anything else raises a KResultException with the server
                        // message, or the default failure text, for handleThrowableConsumer.
                        if (loginInfo.isVaildCode() || loginInfo.isSuccessful()) {
                            return loginInfo.getData() == null ? new BLoginInfo() : loginInfo.getData();
                        } else {
                            throw new KResultException(loginInfo.getErrCode(), TextUtils.isEmpty(loginInfo.getMessage()) ? "登录失败" : loginInfo.getMessage());
                        }
                    }
                })
                .subscribe(new Consumer<BLoginInfo>() {
                               @Override
                               public void accept(BLoginInfo info) throws Exception {
                                   if (isViewAttached()) {
                                       getView().hideLoadingProgress();
                                   }
                                   // A false result means a dialog was shown or the view is gone;
                                   // in the dialog case finishLogin may still run from the cancel
                                   // callback.
                                   if (!checkAppUpdate(mobile, model, info)) {
                                       return;
                                   }
                                   finishLogin(mobile, model, info);
                               }
                           }

                        , handleThrowableConsumer("登录失败")));

    }

    public final boolean checkAppUpdate(final String mobile, final LSLoginInfoModel model, final BLoginInfo info) {

        if (!isViewAttached()) {
            return false;
        }

        // The prompt applies only to merchant accounts (business type "2") outside the THB app. It
        // also needs an enabled update config whose bundle id differs from the running package.
        if (UserSession.getInstance().isTHBApp()) {
            return true;
        }

        final boolean isMerchant = TextUtils.equals("2", model.getBusinessType());
        if (!isMerchant) {
            return true;
        }

        AppLaunchConfig launchConfig = UserSession.getInstance().getAppLaunchConfig();
        if (launchConfig == null || launchConfig.getUpdateInfo() == null) {
            return true;
        }

        final AppLaunchConfig.UpdateInfo updateInfo = launchConfig.getUpdateInfo();
        if (!updateInfo.isStatus()) {
            return true;
        }

        String currentPkgName = AppInfoHelper.getCurrentPackageName(getView().provideContext());
        if (TextUtils.equals(currentPkgName, updateInfo.getAndroidBundleld())) {
            return true;
        }

        final ConfirmCallback confirmCallback = new ConfirmCallback() {
            // 去下载
            @Override
            public void onConfirm() {
                // Opening the download link does not continue the login; only cancel does.
                Uri uri = Uri.parse(updateInfo.getAndroidDownloadUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getView().provideContext().startActivity(intent);
            }

            // 非强制更新时继续登录
            @Override
            public void onCancel() {
                // A forced update blocks login entirely, and the dialog is not cancelable in that
                // case.
                if (updateInfo.isForce()) {
                    return;
                }
                finishLogin(mobile, model, info);
            }
        };

        BaseConfirmDialog.Builder builder = new BaseConfirmDialog.Builder()
                .setConfirmText("去下载")
                .setCancelable(!updateInfo.isForce())
                .setMessage(updateInfo.getText())
                .setCallback(confirmCallback);

        getView().showErrorDialog(builder.build());
        return false;
    }

    public final void finishLogin(String mobile, LSLoginInfoModel model, BLoginInfo info) {
        // The mobile is stored even in the auto-register branch, so onForgetPasswordClick will
        // later prefill it.
        PrefsHelper.putString("user_mobile", mobile);
        model.setMobile(mobile);
        // In the THB app, an unregistered account is cached in the session and sent to
        // auto-registration instead of completing login; platformNum is cleared so the next
        // attempt starts without a platform.
        if (UserSession.getInstance().isTHBApp() && info.isUnRegister() && isViewAttached()) {
            getView().hideLoadingProgress();
            UserSession.getInstance().setPlatformNum(model.getPlatformNum());
            UserSession.getInstance().setCacheLoginInfo(model);
            platformNum = "";
            getView().toAutoRegister();
            return;
        }
        // For example, a saved mobile equal to the new one gives false, but a platform number
        // different from the session's forces true. The comparison must happen before the session
        // platform number is overwritten two lines down.
        accountChanged = !TextUtils.equals(savedMobile, mobile);
        if (!TextUtils.equals(UserSession.getInstance().getPlatformNum(), model.getPlatformNum())) {
            accountChanged = true;
        }
        UserSession.getInstance().setPlatformNum(model.getPlatformNum());
        model.setcUid(info.getUid());
        model.setPrid(info.getAddressList());
        // The session model must be stored before loadUserDetail, whose callback reads it back and
        // merges details into it.
        UserSession.getInstance().setLsLoginInfoModel(model);
        onLoginSuccess(model);
        // Store codes are cleared only after onLoginSuccess has posted its event.
        if (accountChanged) {
            UserSession.getInstance().clearStoreCode();
        }
        loadUserDetail(model.getUserId());
    }

    public final void loadUserDetail(String userId) {
        // An empty user id skips the detail request, leaving the session model as finishLogin
        // stored it.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // The result is handled on the main thread and never touches the view. Errors are ignored.
        // Details are merged into the session's current login model, which is then stored again.
        loginService.getUserDetail(RoutePaths.USER_DETAIL_INFO, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity<LSUserDetailInfoModel>>() {
                               @Override
                               public void accept(BaseDataEntity<LSUserDetailInfoModel> entity) throws Exception {
                                   if (entity.getData() != null) {
                                       LSLoginInfoModel model = UserSession.getInstance().getLsLoginInfoModel();
                                       LSUserDetailInfoModel userDetailInfo = entity.getData();
                                       model.setCompanyName(userDetailInfo.getCompanyName());
                                       model.setName(userDetailInfo.getName());
                                       model.setMobile(userDetailInfo.getMobile());
                                       model.setPicUrl(userDetailInfo.getPicUrl());
                                       UserSession.getInstance().setLsLoginInfoModel(model);
                                   }
                               }

                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
    }

    @Override
    public void onRegisterClick() {
        // Going to registration drops any platform chosen for the current login.
        platformNum = "";
    }

    @Override
    public void onForgetPasswordClick() {
        // Missing preference falls back to "", so savedMobile becomes "" rather than null and no
        // prefill happens.
        String mobile = PrefsHelper.getStringWithDefault("user_mobile", "");
        savedMobile = mobile;
        if (!TextUtils.isEmpty(mobile)) {
            getView().setUserInfo(savedMobile);
        }
    }

    @Override
    public void requestUserInfo(String platformNum) {
        // An empty selection is ignored and the current platformNum stays.
        if (TextUtils.isEmpty(platformNum)) {
            return;
        }
        this.platformNum = platformNum;
        loginWithMobilePassword(mobile, password, this.platformNum);
    }

    @Override
    public void login(String mobile, String password) {
        // Passes the stored platformNum, which loginWithMobilePassword clears if the mobile
        // differs from the last attempt.
        loginWithMobilePassword(mobile, password, platformNum);
    }
}
