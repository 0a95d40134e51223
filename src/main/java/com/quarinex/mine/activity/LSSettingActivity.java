/*
 * Drives the settings screen: clearing caches, setting up a Wi-Fi printer, logging out, restarting
 * the app, opening network check, update check and password change, and a switch kept through
 * LSSettingPresenter. ButterKnife click bindings and listeners set in onCreate start each action;
 * cache clearing, logout and restart ask for confirmation first. The switch is a round trip: a
 * click sends the opposite of jaldaLiaState to the presenter, and changeSwtichState, the
 * contract's callback, stores a state and sets the radio button. Five quick taps on tvHide open
 * the "lshide" route.
 */
package com.quarinex.mine.activity;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.dialog.WifiConfigDialog;
import com.quarinex.mine.presenter.LSSettingContract;
import com.quarinex.mine.presenter.LSSettingPresenter;
import com.quarinex.router.Router;
import com.tencent.qcloud.ugckit.utils.VideoPathUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import router.Route;

import app.cms.CmsConfig;
import app.common.PrefsHelper;
import app.common.TitleBarHelper;
import app.common2.AppInfoHelper;
import app.login.UserSession;

import update2.UpdateManager;

import page.template.ImageCacheUtil;

import print.barcode.PrintUtils;

import printer.PrinterHolder;

import statusbar.StatusBarUtils;

import callback.ConfirmCallback;

@Route(path = "setting")
public class LSSettingActivity extends BSBaseActivity<LSSettingContract.View, LSSettingPresenter> implements LSSettingContract.View {

    @BindView(5760)
    TitleBarLayout titleBar;

    @BindView(5395)
    RadioButton rbJaldaLia;

    @BindView(5991)
    TypeFaceTextView tvWifiIp;

    @BindView(5988)
    TypeFaceTextView tvVersion;

    @BindView(6007)
    RelativeLayout updatepass;

    @BindView(5868)
    TypeFaceTextView tvHide;

    @BindView(5968)
    TypeFaceTextView tvSubmit;

    /**
     * Last state given to changeSwtichState, where 1 means on. It starts at 0, so a click before
     * any state arrives sends 1.
     */
    public int jaldaLiaState;

    /**
     * Number of counted taps that opens the hidden screen; clickIntervalMs is the longest gap in
     * ms between counted taps.
     */
    public final int clickTarget = 5;

    public final int clickIntervalMs = 1000;

    /**
     * 0 means no run of taps is being counted, which lets the next tap count without the interval
     * check.
     */
    public long lastClickTime = 0;

    public int clickCount = 0;

    /**
     * 改变按钮状态
     */
    @Override
    public void changeSwtichState(int state) {
        // Any state other than 1 leaves the button unchecked.
        jaldaLiaState = state;
        rbJaldaLia.setChecked(state == 1);

    }

    /**
     * 清理缓存
     */
    @OnClick(5488)
    @SuppressLint("CheckResult")
    public void cleanCache() {
        BaseConfirmDialog.newInstance("是否清除缓存?", true, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                // The three clearing steps run on an IO thread and the toast on the main thread;
                // an exception in any step skips the rest and shows the failure toast instead.
                Observable.just("清除缓存").subscribeOn(Schedulers.io())
                        .map(new Function<String, Boolean>() {
                            @Override
                            public Boolean apply(String s) throws Exception {
                                ImageCacheUtil.clear(mContext);
                                CmsConfig.getInstance().init(mContext);
                                VideoPathUtil.clearTempCache(mContext);
                                return true;
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        showToast("清除缓存成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast("清除缓存失败");
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), "cache_dialog");
    }

    /**
     * 配置wifi打印机
     */
    @OnClick(5991)
    public void configWifiPrint() {
        WifiConfigDialog.newInstance(PrintUtils.getIp(), PrintUtils.getPort(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The label is emptied only when both IP and port are empty; if only one is set it
                // still shows the joined form, such as "ip:" with an empty port.
                if (TextUtils.isEmpty(PrintUtils.getIp()) && TextUtils.isEmpty(PrintUtils.getPort())) {
                    tvWifiIp.setText("");
                } else {
                    tvWifiIp.setText(PrintUtils.getIp() + ":" + PrintUtils.getPort());
                }
                // The label is refreshed from PrintUtils before destroyPrinter is called on the
                // current Wi-Fi printer.
                PrinterHolder.getWifiPrinter().destroyPrinter();
            }
        }).show(getSupportFragmentManager(), "wifi_print");
    }

    /**
     * 退出登录
     */
    @OnClick(5968)
    public void exitLogin() {
        BaseConfirmDialog.newInstance("确定退出账号吗?", true, new ConfirmCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Confirming only asks the presenter to log out; the local cleanup lives in
                // exitLoginAction.
                mPresenter.logout();
            }
        }).show(getSupportFragmentManager(), "logout_dialog");
    }

    /**
     * 切换登录
     */
    @Override
    public void exitLoginAction() {
        // 退出登录后，移除存储的平台信息
        if(!TextUtils.isEmpty(UserSession.getInstance().getLsLoginInfoModel().getUserId())){
            // This must run before the login model is set to null below, since the key is built
            // from that model's user id; it removes the same key HideActivity writes.
            PrefsHelper.remove3(UserSession.getInstance().getLsLoginInfoModel().getUserId()+"_platform");
        }
        // Both sale keys are overwritten with empty strings rather than removed.
        PrefsHelper.putString3("sale_man_1", "");
        PrefsHelper.putString3("sale_code_1", "");
        UserSession.getInstance().setLsLoginInfoModel(null);
        Router.getInstance().build("login").navigation(mContext);
        finish();
    }

    /**
     * Counts taps on tvHide and opens the "lshide" route on the fifth counted tap. Five taps 200
     * ms apart count 1 to 5; the fifth resets the count and time to 0, so a later tap starts a new
     * run whatever the gap.
     */
    public void fiveClick(){
        long currentTimeMillis = SystemClock.uptimeMillis();
        // uptimeMillis is not affected by wall clock changes. A tap after a gap of more than 1000
        // ms restarts the count at 1 and stores its own time, so the next tap must follow within
        // 1000 ms to be counted. For example, with taps at 1000 and 3000 ms, a third tap at
        // 10000 ms leaves the count at 1.
        if (currentTimeMillis - lastClickTime > clickIntervalMs&&lastClickTime!=0) {
            clickCount = 1;
            lastClickTime = currentTimeMillis;
        } else {
            lastClickTime = currentTimeMillis;
            clickCount++;
            if (clickCount == clickTarget) {
                clickCount = 0;
                lastClickTime = 0;
                Router.getInstance().build("lshide").navigation(mContext);
            }
        }
    }
    // 重启APP
    @SuppressLint("CheckResult")
    @OnClick(5510)
    public void restartApp(){
        BaseConfirmDialog.newInstance("确定要重启小园助手?", true, new ConfirmCallback() {
            @Override
            public void onCancel() {}
            @Override
            public void onConfirm() {
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage( getBaseContext().getPackageName() );
                i.putExtra("REBOOT","reboot");
                PendingIntent restartIntent = PendingIntent.getActivity(
                        getApplicationContext(), 0, i,
                        PendingIntent.FLAG_ONE_SHOT);
                AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
                // The alarm that fires the launch intent one second from now is set before the
                // process is killed, because nothing after killProcess runs; FLAG_ONE_SHOT lets
                // the pending intent be used once.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }).show(getSupportFragmentManager(), "restart_app_dialog");
    }
    /**
     * 网络测试
     */
    @OnClick(5487)
    public void checkNet() {
        Router.getInstance().build("net_check").navigation(mContext);
    }

    /**
     * 检查更新
     */
    @OnClick(5988)
    public void checkUpdate() {
        UpdateManager.checkUpdate(this, true, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "设置", null, true);

        // The first check state comes from preferences, defaulting to on, while jaldaLiaState
        // stays 0 until changeSwtichState is called.
        rbJaldaLia.setChecked(PrefsHelper.getBooleanWithDefault("extra_open_push_speak", true));
        tvVersion.setText(String.format("v%s", AppInfoHelper.getVersionName2(mContext)));

        mPresenter.getSwitchState();
        rbJaldaLia.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               mPresenter.setSwitchState(jaldaLiaState == 1 ? 0 : 1);
                                           }
                                       }
        );

        // The Wi-Fi address is shown at start only when PrintUtils reports a selected printer.
        if (PrintUtils.isSelected()) {
            tvWifiIp.setText(PrintUtils.getIp() + ":" + PrintUtils.getPort());
        }

        tvHide.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          fiveClick();
                                      }
                                  }
        );

    }

    @Override
    public LSSettingPresenter createPresenter() {
        return new LSSettingPresenter();
    }
    /**
     * 跳转修改密码
     */
    @OnClick(6007)
    public void updatePassWord() {
        Router.getInstance().build("lsupdate").navigation(mContext);
    }


}
