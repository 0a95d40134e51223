/*
 * Change-password screen with three text fields and a submit button that stays disabled until all
 * three hold text. Each text change in any field re-evaluates that rule; tapping submit hides the
 * keyboard and passes all three values to the presenter. Once the presenter calls goLogin, the
 * screen opens the login route and closes itself.
 */
package com.quarinex.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import statusbar.StatusBarUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.R2;
import com.quarinex.mine.presenter.LSUpdatePassWordContract;
import com.quarinex.mine.presenter.LSUpdatePassWordPresenter;
import com.quarinex.router.Router;

import app.common.TitleBarHelper;

import router.Route;

/**
 * Reachable through the router under the path "lsupdate".
 */
@Route(path = "lsupdate")
public class LSUpdatePassWordActivity extends BSBaseActivity<LSUpdatePassWordContract.View, LSUpdatePassWordPresenter> implements LSUpdatePassWordContract.View {


    @BindView(R2.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R2.id.et_phone)
    ClearEditText etPhone;
    @BindView(R2.id.et_new_pass)
    ClearEditText etNewPass;
    @BindView(R2.id.et_ensure_pass)
    ClearEditText etEnsurePass;
    @BindView(R2.id.tv_submit)
    TypeFaceTextView tvSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatepassword;
    }

    @Override
    public LSUpdatePassWordPresenter createPresenter() {
        return new LSUpdatePassWordPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this,titleBar,R.drawable.bzui_titlebar_background,255,true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar,this,"修改密码",null,true);
        // The button starts disabled because all fields start empty; onTextChanged decides its
        // state from then on.
        tvSubmit.setEnabled(false);
    }

    /**
     * All three fields share this callback, so it ignores its arguments and checks every field
     * again. Example: "138", "abc" and "" leave the button disabled; typing "a" into the third
     * field enables it. Only emptiness is checked, not whether the two passwords match.
     */
    @OnTextChanged(value = {R2.id.et_phone,R2.id.et_new_pass,R2.id.et_ensure_pass},callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        tvSubmit.setEnabled(!TextUtils.equals("",etPhone.getText().toString())&& !TextUtils.equals("",etNewPass.getText().toString())&& !TextUtils.equals("",etEnsurePass.getText().toString()));

    }

    /**
     * Left empty, but it must exist because the binding's watchers call it for every field.
     */
    @OnTextChanged(value = {R2.id.et_phone,R2.id.et_new_pass,R2.id.et_ensure_pass},callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @OnTextChanged(value = {R2.id.et_phone,R2.id.et_new_pass,R2.id.et_ensure_pass}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
    }

    @OnClick(R2.id.tv_submit)
    public void changePasss(){
        // The keyboard is hidden before the request so it does not stay open over any result the
        // presenter shows.
        KeyboardUtils.hideSoftInput(this);
        mPresenter.updatePassword(etPhone.getText().toString(),etNewPass.getText().toString(),etEnsurePass.getText().toString());
    }

    /**
     * Opens the "login" route with mContext, then finishes so that back does not return to this
     * screen.
     */
    @Override
    public void goLogin() {
        Router.getInstance().build("login").navigation(mContext);
        finish();
    }
}
