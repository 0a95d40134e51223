/*
 * Abstract entry point for watching a room. It keeps the screen on, rejects intents without extras
 * or a token, and works out a numeric status either from the "status" extra or, when that is
 * absent or not positive, from room info loaded by the presenter. switchScene maps the status
 * through PlaySceneHelper to a scene and puts the pre-broadcast fragment, the live player or the
 * lookback fragment into fl_container.
 */
package com.daldenia.app.live.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quarinex.common.base.BSBaseFragment;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.mvp.ILiveRoomInfoContract;
import com.daldenia.app.live.ui.mvp.LiveRoomInfoPresenter;
import com.daldenia.component.live.R;

import ui.ToastUtils2;

import java.util.regex.Pattern;

import app.live.ui.LiveRoomFragment;

/**
 * 观看直播页面入口
 */
public abstract class LKLivePlayActivity extends LKLiveBasePlayActivity<ILiveRoomInfoContract.View, LiveRoomInfoPresenter> implements ILiveRoomInfoContract.View, PlaySceneHelper.PlaySceneCallback {

    public LiveRoomFragment lookbackFragment = null;
    public BSBaseFragment preFragment = null;

    public abstract String getRoomToken();

    public abstract LiveRoomFragment createLookbackFragment(String token);

    public abstract BSBaseFragment createPreFragment(String token);

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_container;
    }

    @Override
    public LiveRoomInfoPresenter createPresenter() {
        return new LiveRoomInfoPresenter(getRoomToken());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Intents without extras close through finishActivity, while a missing or empty token
        // below closes through finish.
        if (getIntent().getExtras() == null) {
            finishActivity();
            return;
        }

        String token = getIntent().getStringExtra("token");
        if (TextUtils.isEmpty(token)) {
            finish();
            return;
        }

        String statusStr = getIntent().getStringExtra("status");
        int status = 0;
        // Only an all-digit string is parsed. "abc" or "-1" leaves the status at 0, which sends
        // the flow to the room-info request.
        if (!TextUtils.isEmpty(statusStr) && Pattern.compile("[0-9]*").matcher(statusStr).matches()) {
            status = Integer.parseInt(statusStr);
        }

        // A positive status from the caller skips the network request and goes straight to a
        // scene.
        if (status > 0) {
            switchScene(token, status);
        } else {
            //获取直播间信息
            mPresenter.loadRoomInfo(token);
        }
    }

    @Override
    public void setRoomInfo(LiveRoomInfo roomInfo) {
        if (roomInfo != null) {
            // The token from the loaded room info is used here, not the one from the intent.
            switchScene(roomInfo.getRoom_token(), roomInfo.getActivity_status());
        } else {
            ToastUtils2.showToast(this, "直播间信息获取失败");
            finish();
        }
    }

    /**
     * Only the fragment for the mapped scene is created, but the fields keep earlier values. If
     * more than one fragment is set and not yet added, the later replace in the order pre, player,
     * lookback wins. The player and lookback fragments share the same bundle, while the
     * pre-broadcast fragment gets only its token through the factory.
     */
    public void switchScene(String token, int status) {
        PlaySceneHelper.PlayScene playScene = PlaySceneHelper.toPlayScene(status);

        if (playScene == PlaySceneHelper.PlayScene.PLAY_PRE) {
            this.preFragment = createPreFragment(token);
        }
        if (playScene == PlaySceneHelper.PlayScene.PLAY_STARTING) {
            player = createPlayer(token);
        }
        if (playScene == PlaySceneHelper.PlayScene.PLAY_LOOKBACK) {
            this.lookbackFragment = createLookbackFragment(token);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (player != null) {
            player.setArguments(bundle);
        }
        if (lookbackFragment != null) {
            lookbackFragment.setArguments(bundle);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (preFragment != null && !preFragment.isAdded()) {
            fragmentTransaction.replace(R.id.fl_container, preFragment);
        }

        if (player != null && !player.isAdded()) {
            fragmentTransaction.replace(R.id.fl_container, player);
        }
        if (lookbackFragment != null && !lookbackFragment.isAdded()) {
            fragmentTransaction.replace(R.id.fl_container, lookbackFragment);
        }
        // commitAllowingStateLoss lets this run from the asynchronous setRoomInfo callback even
        // after the activity state has been saved, at the cost of possibly losing the transaction
        // on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onPlaySceneCallback(PlaySceneHelper.PlayScene playScene) {

    }
}
