/*
 * Edits one named user field, taking the field key and current value from the launching intent.
 * The key builds both the hint and the title, with "address" shown as "地址" and any other key shown
 * as written. The title bar action sends the text and key to the presenter; when the presenter
 * calls updateInfo, the new value is posted as an event and the screen closes.
 */
package com.quarinex.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSUserModelEvent;
import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.R2;
import com.quarinex.mine.presenter.LSUpdateUserInfoContract;
import com.quarinex.mine.presenter.LSUpdateUserInfoPresenter;

import app.actionbar.TextAction;

import app.common.TitleBarHelper;

import app.common2.DensityUtil;

import app.event.EventBusHelper;

import router.Route;

import constants.EventCodes;

/**
 * Reachable through the router under the path "lsupdateuserinfo".
 */
@Route(path = "lsupdateuserinfo")
public class LSUpdateUserInfoActivity extends BSBaseActivity<LSUpdateUserInfoContract.View, LSUpdateUserInfoPresenter> implements LSUpdateUserInfoContract.View {


    @BindView(R2.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R2.id.et_phone)
    ClearEditText etPhone;
    /**
     * key names the field being edited and value is its starting text; both come from the intent
     * extras "upkey" and "upval".
     */
    public String key,value;
    @Override
    public int getLayoutId() {
        return R.layout.activity_updatenickname;
    }

    @Override
    public LSUpdateUserInfoPresenter createPresenter() {
        return new LSUpdateUserInfoPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be present or the next lines throw; a missing "upkey" leaves key null, and
        // the label built below then shows the word "null".
        Bundle extras = getIntent().getExtras();
        key = extras.getString("upkey");
        value = extras.getString("upval");
        // For key "address" the hint is "请输入地址"; for key "nickname" it is "请输入nickname".
        etPhone.setHint("请输入"+(TextUtils.equals(key,"address")?"地址":key));
        etPhone.setText(value);
        StatusBarUtils.setStatusBar(this,titleBar,R.drawable.bzui_titlebar_background,255,true);
        // The same mapping as the hint, with the check written the other way round: "address"
        // gives "修改地址", and any other key gives "修改" followed by the key.
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "修改"+(!TextUtils.equals(key,"address")?key:"地址"), new TextAction("修改") {

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(DensityUtil.dp2px(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                // Sends the text with the key, so one presenter method can serve any field this
                // screen edits.
                mPresenter.updateUserInfoField(etPhone.getText().toString(),key);
            }
        }, true);

    }

    /**
     * Called through the contract's View; it posts a LSUserModelEvent with userModelCode, the key
     * and the new text, then finishes, leaving other screens to apply the change.
     */
    @Override
    public void updateInfo(){
        EventBusHelper.post(new LSUserModelEvent(EventCodes.userModelCode,key,etPhone.getText().toString()));
        finish();
    }
}
