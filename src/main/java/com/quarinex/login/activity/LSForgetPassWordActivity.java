/*
 * Screen for resetting a forgotten password. The user enters a phone number, asks for a
 * verification code, then submits the code with a new password typed twice. Both click handlers
 * log an event tagged with the phone number, then hand the raw field text to the presenter, which
 * reports back through the contract methods startCountDown and finishThis. Fields are filled by
 * LSForgetPassWordActivity_ViewBinding, and the screen is reached through the route path "forget",
 * which LSLoginActivity builds.
 */
package com.quarinex.login.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.TitleBarHelper;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.common.view.countdown.CountDownButton;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.login.R;
import com.quarinex.login.R2;
import com.quarinex.login.presenter.LSForgetPassWordContract;
import com.quarinex.login.presenter.LSForgetPassWordPresenter;

import statusbar.StatusBarUtils;

import router.Route;

import kibana.report.KibanaReporter;

@Route(path = "forget")
public class LSForgetPassWordActivity extends BSBaseActivity<LSForgetPassWordContract.View, LSForgetPassWordPresenter>
        implements LSForgetPassWordContract.View {
    /**
     * Package-private so the binding class in the same package can assign and clear these fields.
     */
    @BindView(R2.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R2.id.et_phone)
    ClearEditText etPhone;
    @BindView(R2.id.et_check_message)
    ClearEditText etCheckMessage;
    @BindView(R2.id.et_new_pass)
    ClearEditText etNewPass;
    @BindView(R2.id.et_ensure_pass)
    ClearEditText etEnsurePass;
    @BindView(R2.id.tv_getVerCode)
    CountDownButton getcheck;

    @OnClick(R2.id.tv_getVerCode)
    public void getCheckCode() {
        // No check is made here; an empty field is passed on as an empty string.
        String phoneNumber = etPhone.getText().toString();
        // Reported before the presenter call, so the click is logged whatever the request's
        // outcome.
        KibanaReporter.reportWithPhone(phoneNumber, "forget_password_info", "get_phonecode_button_click", "INFO");
        mPresenter.sendVerifyCode(phoneNumber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and passes titleBar, so the view binding has to be in place by
        // then.
        StatusBarUtils.setupStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "忘记密码", null, true);
    }

    @OnClick(R2.id.tv_submit)
    public void submitPassWord() {
        // Hides the keyboard first, before any field is read or the request is sent.
        KeyboardUtils.hideSoftInput(this);
        String phoneNumber = etPhone.getText().toString();
        KibanaReporter.reportWithPhone(phoneNumber, "forget_password_info", "reset_password_submit_click", "INFO");
        // Arguments go in the order phone, code, new password, confirmation. This method does not
        // compare the two passwords.
        mPresenter.resetPassword(phoneNumber, etCheckMessage.getText().toString(), etNewPass.getText().toString(), etEnsurePass.getText().toString());
    }

    @Override
    public void finishThis() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public LSForgetPassWordPresenter createPresenter() {
        return new LSForgetPassWordPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void startCountDown() {
        getcheck.start();
    }
}
