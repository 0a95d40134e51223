/*
 * Lets a logged-in user keep a platform string per user id in preferences, under the key made of
 * the user id plus "_platform". onCreate fills the edit field from that key, and the save button
 * writes the trimmed text back before closing the screen. The settings screen opens this route
 * after five quick taps.
 */
package com.quarinex.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import statusbar.StatusBarUtils;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

import router.Route;

import app.common.PrefsHelper;
import app.common.TitleBarHelper;
import app.login.UserSession;

@Route(path = "lshide")
public class HideActivity extends KidBaseActivity {

    @BindView(5760)
    TitleBarLayout titleBar;
    @BindView(5842)
    TypeFaceTextView tvDesc;
    @BindView(5912)
    ClearEditText evPlatform;
    @BindView(5963)
    TextView tvSpeakDesc;
    @BindView(5514)
    LinearLayout rlSpeak;
    @BindView(5952)
    TypeFaceTextView tvSave;

    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide);
        // Binding must follow setContentView so the bound views exist; titleBar is used on the
        // next line.
        unbinder = ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "设置", null, true);
        // A missing or empty stored value shows as an empty field.
        evPlatform.setText(TextUtils.isEmpty(PrefsHelper.getString3(UserSession.getInstance().getLsLoginInfoModel().getUserId() + "_platform")) ? "" : PrefsHelper.getString3(UserSession.getInstance().getLsLoginInfoModel().getUserId() + "_platform"));
        tvSave.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          // The emptiness check uses the untrimmed text, so an
                                          // input of three spaces passes and stores an empty
                                          // string after trim.
                                          if(!TextUtils.isEmpty(evPlatform.getText().toString()) && UserSession.getInstance().isLogin() && (!TextUtils.isEmpty(UserSession.getInstance().getLsLoginInfoModel().getUserId()))){
                                              PrefsHelper.putString3(UserSession.getInstance().getLsLoginInfoModel().getUserId()+"_platform", evPlatform.getText().toString().trim());
                                          }
                                          // The screen closes whether or not anything was saved.
                                          finish();
                                      }
                                  }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; unbinding a second time throws.
        unbinder.unbind();
    }
}
