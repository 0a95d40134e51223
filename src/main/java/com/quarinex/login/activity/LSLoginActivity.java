/*
 * Login screen that collects a username and password behind a consent toggle stored under
 * "login_privacy_policy_agreed_type". The stored value is 0 when never chosen, 1 when agreed and 2
 * when declined, and login proceeds only on 1; otherwise a toast shows and the consent row shakes.
 * The presenter drives the flow through the view contract. It can open platform selection (request
 * code 1000) or password change (request code 1001), and onActivityResult routes their results
 * back to the presenter. A main-thread event carrying an account and password also triggers login.
 * The protocol line's clickable spans open configured pages and drop their Context when the
 * activity is destroyed.
 */
package com.quarinex.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import statusbar.StatusBarUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSAutoLoginEvent;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.login.R;
import com.quarinex.login.R2;
import com.quarinex.login.presenter.LSLoginContract;
import com.quarinex.login.presenter.LSLoginPresenter;
import com.quarinex.router.Router;

import app.common.JaldaLiaServiceController;

import navigation.RouteBuilder;

import router.Route;

import push2.PushHolder;

import pushcore.Callback;

import java.util.ArrayList;

import kibana.report.KibanaReporter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permission.PermissionRequester;

import routes.RoutePaths;

import interceptors.AppConfig;

import update2.UpdateManager;

import prefs.SpUtils;

import app.login.UserSession;

/**
 * Registered at route path "login".
 */
@Route(path = "login")
public class LSLoginActivity extends BSBaseActivity<LSLoginContract.View, LSLoginPresenter> implements LSLoginContract.View {
    /**
     * These fields are assigned and cleared by LSLoginActivity_ViewBinding.
     */
    @BindView(R2.id.et_username)
    EditText etUsername;
    @BindView(R2.id.et_password)
    EditText etPassword;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R2.id.tv_register)
    TextView tvRegister;
    @BindView(R2.id.ck_protocol_agree)
    ImageView ck_protocol_agree;
    @BindView(R2.id.ll_shake)
    LinearLayout llShake;

    /**
     * These codes are initialized with constants, so both count as constant variables and can
     * serve as case labels in onActivityResult.
     */
    public final int platformRequestCode = 1000;
    public final int changePwdRequestCode = 1001;

    @Override
    @OnClick(R2.id.tv_register)
    public void toRegister() {
        Router.getInstance().build(RoutePaths.ROUTE_REGISTER).navigation(mContext);
    }

    @Override
    public void toAutoRegister() {
        // The presenter is notified before navigation starts.
        mPresenter.onRegisterClick();
        Router.getInstance().build(RoutePaths.ROUTE_AUTO_REGISTER).navigation(mContext);
    }

    @OnClick(R2.id.tv_forget_password)
    public void toForgetPassword() {
        // Logs the username text as typed, even if empty, before opening the "forget" route
        // handled by LSForgetPassWordActivity.
        KibanaReporter.reportWithPhone(etUsername.getText().toString(), "login_info", "forget_password_submit_click", "INFO");
        Router.getInstance().build("forget").navigation(mContext);
    }

    @Override
    public void selectedPlatform(ArrayList<LSLoginInfoModel.Platform> list) {
        // The list travels under "platformList". The chosen platform comes back as the
        // "platformNum" extra, which onActivityResult reads for code 1000.
        Router.getInstance().build("selectplatform").withParcelableArrayList("platformList", list).navigation(this, platformRequestCode);
    }

    @Override
    public void setUserInfo(String username) {
        // Same field as setUserNameText; both overwrite the username text.
        etUsername.setText(username);
    }

    @Override
    public void setPasswordText(String password) {
        etPassword.setText(password);
    }

    @Override
    public void setUserNameText(String phone) {
        etUsername.setText(phone);
    }

    @Override
    public void clearPassword() {
        // Clears the password and moves focus to it so the user can retype at once.
        etPassword.setText("");
        etPassword.requestFocus();
    }

    @Override
    public void visibleRegister(int visibility) {
        tvRegister.setVisibility(visibility);
    }

    @Override
    public void toChangePwd() {
        // On RESULT_OK with code 1001, onActivityResult asks the presenter to log in again
        // automatically.
        Router.getInstance().build("lsupdate").navigation(this, changePwdRequestCode);
    }

    @OnClick(R2.id.tv_submit)
    public void toLogin() {
        // The keyboard is hidden even when the consent check below stops the login.
        KeyboardUtils.hideSoftInput(this);

        // Both 0 (never chosen) and 2 (unticked) block the login; only 1 lets it through.
        int showType = SpUtils.getInt(this, "login_privacy_policy_agreed_type", 0);
        if (showType != 1) {
            shakeCheckbox();
            return;
        }
        // Clears any stored session before the new attempt.
        UserSession.getInstance().clearLoginInfo();
        String phoneNumber = etUsername.getText().toString();
        KibanaReporter.reportWithPhone(phoneNumber, "login_info", "login_submit_click", "INFO");
        mPresenter.login(phoneNumber, etPassword.getText().toString());
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Runs before the listener is attached; it also sets the toggle's initial state from the
        // same stored value.
        initProtocolText();
        ck_protocol_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the selection and persists it. For example, starting from 0, a first tap
                // stores 1 and a second tap stores 2, so the value does not return to 0 through
                // this listener.
                boolean selected = !v.isSelected();
                if (selected) {
                    SpUtils.putInt(LSLoginActivity.this, "login_privacy_policy_agreed_type", 1);
                } else {
                    SpUtils.putInt(LSLoginActivity.this, "login_privacy_policy_agreed_type", 2);
                }
                v.setSelected(selected);
            }
        });
    }

    /**
     * 初始化用户协议+隐私政策文本
     */
    private void initProtocolText() {
        // The full line reads as the prefix, the user agreement, a separator, then the privacy
        // policy, appended in that order below.
        SpannableString agreeText = new SpannableString("我已阅读并同意");
        SpannableString userAgreementText = new SpannableString("用户协议");
        SpannableString privacyText = new SpannableString("隐私政策");

        // Each span's target comes from an AppConfig key and is opened through the router when
        // tapped.
        ProtocolClickableSpan urlSpanUserAgreement = new ProtocolClickableSpan(mContext, AppConfig.getConfig("appProtocolServer"));
        ProtocolClickableSpan urlSpanPrivacy = new ProtocolClickableSpan(mContext, AppConfig.getConfig("appProtocolPrivacy"));
        userAgreementText.setSpan(urlSpanUserAgreement, 0, userAgreementText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setSpan(urlSpanPrivacy, 0, privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Registered as lifecycle observers so their onDestroy drops the held Context.
        getLifecycle().addObserver(urlSpanUserAgreement);
        getLifecycle().addObserver(urlSpanPrivacy);


        // tv_protocol is looked up directly rather than bound, since it is used only here.
        TextView textView = findViewById(R.id.tv_protocol);

        int showType = SpUtils.getInt(this, "login_privacy_policy_agreed_type", 0);
        // Reflects the stored choice, so only the value 1 shows as ticked.
        ck_protocol_agree.setSelected(showType == 1);

        // append adds to any text already in the view, so this setup runs once per view.
        textView.append(agreeText);
        textView.append(userAgreementText);
        textView.append("、");
        textView.append(privacyText);
        // Without LinkMovementMethod, taps on a ClickableSpan inside a TextView are not delivered.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void shakeCheckbox() {
        // The toast is shown first, then the row holding the toggle plays the shake animation.
        showToast("请勾选同意后再进行登录");

        //对CheckBox行震动
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.login_translate_checkbox_shake);//加载动画资源文件
        llShake.startAnimation(shake); //给组件播放动画效果
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancel, is ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case platformRequestCode:
                // With no result Intent, null is passed on as the platform number.
                String platformNum = data != null ? data.getStringExtra("platformNum") : null;
                mPresenter.requestUserInfo(platformNum);
                break;
            case changePwdRequestCode:
                mPresenter.onAutoLogin();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LSLoginPresenter createPresenter() {
        return new LSLoginPresenter();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, every open activity is finished as well.
        super.onBackPressed();
        finishAllActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // PushHolder.instance may be null. Any Throwable from the callback is swallowed so
            // resuming the screen cannot fail because of it.
            Callback callback = PushHolder.instance;
            if (callback != null) {
                callback.onResume("");
            }
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter sees the launch Intent before anything else in this method runs.
        mPresenter.handleIntent(getIntent());
        mPresenter.onForgetPasswordClick();
        StatusBarUtils.setupStatusBar(this, 0, android.R.color.transparent, null);
        // The session is cleared on every creation, as well as before each manual login.
        UserSession.getInstance().clearLoginInfo();
        UpdateManager.checkUpdateQuietly(this);
        JaldaLiaServiceController.updateJaldaLiaService(mContext, false);
        PermissionRequester.requestPostNotifications(this, null);
    }

    @Override
    public void goMain(boolean safe) {
        // Only a true flag opens the "main" route; this screen finishes either way.
        if (safe) {
            Router.getInstance().build("main").navigation(mContext);
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSAutoLoginEvent autoLoginEvent) {
        if (autoLoginEvent == null) {
            return;
        }
        mPresenter.login(autoLoginEvent.getAccount(), autoLoginEvent.getPwd());
    }

    /**
     * Clickable text span that opens url through the router and follows the activity's lifecycle
     * to release its Context.
     */
    public static class ProtocolClickableSpan extends ClickableSpan implements DefaultLifecycleObserver {

        public Context context;
        public String url;

        public ProtocolClickableSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Uses context for navigation, so it must still be set when the span is tapped.
            RouteBuilder.navigator.build(url)
                    .withString("hideFeedback", "1")
                    .navigation(context);
        }


        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Starts from the default link style, then overrides the colour and underline below.
            super.updateDrawState(ds);
            //修改字体颜色为橙色
            ds.setColor(context.getResources().getColor(R.color.ls_button_color_ffba00));
            //去掉下划线
            ds.setUnderlineText(false);
        }

        /**
         * This and the other callbacks except onDestroy only delegate to the interface defaults.
         */
        @Override
        public void onCreate(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onCreate(owner);
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            // After this point context is null, so the span must not be drawn or tapped once the
            // activity is destroyed.
            this.context = null;
        }

        @Override
        public void onPause(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onPause(owner);
        }

        @Override
        public void onResume(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onResume(owner);
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStart(owner);
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStop(owner);
        }
    }
}
