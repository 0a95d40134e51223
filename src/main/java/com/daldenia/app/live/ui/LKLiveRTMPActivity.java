/*
 * Base activity that hosts one live streaming fragment. onCreate keeps the screen on and finishes
 * early when the extras or the "token" extra are missing. It then asks for camera, microphone and
 * media permissions, and addFragment builds the subclass's fragment through createFragment only
 * once they are granted. That fragment goes into the container with the intent extras as its
 * arguments. Back presses go to that fragment first, and fall back to normal activity handling
 * when it declines or when no fragment exists yet. No presenter is supplied.
 */
package com.daldenia.app.live.ui;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.daldenia.component.live.R;

import java.util.List;

import dialog.DialogUtils;

public abstract class LKLiveRTMPActivity extends LKLiveBaseActivity {
    public LKLiveRTMPFragment fragment = null;

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_container;
    }

    /**
     * Called once per successful permission grant; each call must return a new fragment, because
     * addFragment replaces whatever the container held.
     */
    public abstract LKLiveRTMPFragment createFragment();

    /**
     * Immersive sticky full-screen system UI visibility flags.
     */
    public static int getImmersiveUiFlags() {
        return 5894;
    }

    public final void addFragment() {
        Bundle bundle = getIntent().getExtras();
        // Falls back to an empty bundle, so the fragment never gets null arguments.
        if (bundle == null) {
            bundle = new Bundle();
        }
        fragment = createFragment();
        fragment.setArguments(bundle);
        // The grant callback can arrive after the activity state has been saved;
        // commitAllowingStateLoss commits then instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (fragment != null) {
            // The fragment returns true when it has handled the press itself, for example while
            // showing its own confirmation.
            if (!fragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both early exits return before requestPermission, so no fragment is ever created for an
        // intent without extras or without a token.
        if (getIntent().getExtras() == null) {
            finishActivity();
            return;
        }
        if (TextUtils.isEmpty(getIntent().getStringExtra("token"))) {
            finish();
            return;
        }

        requestPermission();

    }

    public final void requestPermission() {
        /**
         *  android 13：TIRAMISU
         Manifest.permission.READ_MEDIA_IMAGES
         Manifest.permission.READ_MEDIA_VIDEO
         android 13以下
         Manifest.permission.READ_EXTERNAL_STORAGE
         Manifest.permission.WRITE_EXTERNAL_STORAGE
         */
        String[] perList;
        // From API 33 onward, the media image and video permissions are asked for by manifest
        // name; earlier versions use the PermissionUtils group names only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perList = new String[]{"CAMERA", "MICROPHONE", Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            perList = new String[]{"CAMERA", "MICROPHONE", "STORAGE"};
        }

        PermissionUtils.permission(perList)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest callback) {
                        DialogUtils.requestRationale(activity, callback);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // If anything is in the denied list, the user is sent to the settings
                        // dialog and the request stops; the request is repeated only when that
                        // list is empty.
                        if (!denied.isEmpty()) {
                            DialogUtils.showSettingsDialog(LKLiveRTMPActivity.this);
                            return;
                        }
                        requestPermission();
                    }

                    @Override
                    public void onGranted(List<String> granted) {
                        // The fragment is created only here, so the container stays empty while
                        // permissions are still pending or refused.
                        addFragment();
                    }
                }).request();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
