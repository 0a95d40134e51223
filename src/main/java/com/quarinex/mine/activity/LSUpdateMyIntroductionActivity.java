/*
 * Edits the user's personal introduction. onCreate reads an LSUserInfoModel from the intent, puts
 * its introduction into the edit field and adds a text action to the title bar that passes the
 * edited text to the presenter. When the presenter calls updateUserInfo, the same text is written
 * back into the held model.
 */
package com.quarinex.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.font.TypeFaceEditText;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.R2;
import com.quarinex.mine.model.LSUserInfoModel;
import com.quarinex.mine.presenter.LSUpdateMyIntroductionContract;
import com.quarinex.mine.presenter.LSUpdateMyIntroductionPresenter;

import app.actionbar.TextAction;

import app.common.TitleBarHelper;

import app.common2.DensityUtil;

import router.Route;

/**
 * Reachable through the router under the path "lsupdateintroduction".
 */
@Route(path = "lsupdateintroduction")
public class LSUpdateMyIntroductionActivity extends BSBaseActivity<LSUpdateMyIntroductionContract.View, LSUpdateMyIntroductionPresenter> implements LSUpdateMyIntroductionContract.View {


    @BindView(R2.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R2.id.et_phone)
    TypeFaceEditText etPhone;

    /**
     * Model passed in by the launching intent; this screen changes only its introduction.
     */
    public LSUserInfoModel userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatemyintroduction;
    }

    @Override
    public LSUpdateMyIntroductionPresenter createPresenter() {
        return new LSUpdateMyIntroductionPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras holding a serializable LSUserInfoModel under
        // "userInfo"; with no extras getExtras returns null and this line throws, and a missing
        // key leaves userInfo null, which then fails at setText below.
        userInfo = (LSUserInfoModel) getIntent().getExtras().getSerializable("userInfo");
        // The "修改" action on the right of the title bar sends the current text to the presenter;
        // the model is not changed here.
        TitleBarHelper.initTitleBarWithAction(titleBar, this, "个人简介", new TextAction("修改") {
            @Override
            public void performAction(View view) {
                mPresenter.updateIntroduction(etPhone.getText().toString());
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // Gives the action a fixed width of 50 dp, converted to pixels, at the full height
                // of the title bar.
                return new ViewGroup.LayoutParams(DensityUtil.dp2px(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        etPhone.setText(userInfo.getIntroduction());

    }

    /**
     * Called back through the contract's View; it copies the field's current text into userInfo
     * and neither finishes the screen nor notifies any other screen.
     */
    @Override
    public void updateUserInfo() {
        userInfo.setIntroduction(etPhone.getText().toString());
    }
}
