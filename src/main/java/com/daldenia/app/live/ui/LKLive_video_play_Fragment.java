/*
 * Base fragment that finds a LiveVideoPlayView in its inflated layout and ties playback to the
 * fragment lifecycle. Playback pauses on pause or hide, resumes on resume or show, and the player
 * is released on destroy. After the activity is created it runs initData, initListener and
 * onDataReady in that order, registering itself for the player's screen, control-panel and
 * video-size callbacks. Subclasses fill in the empty hooks. Every method that touches the player
 * first checks that a view with that id was found.
 */
package com.daldenia.app.live.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.live.ui.view.LiveVideoPlayView;

public abstract class LKLive_video_play_Fragment<V extends BSBaseView, P extends BSBasePresenter<V>>
    extends BSBaseFragment<V, P> implements LiveVideoPlayView.OnChangeScreenListener, LiveVideoPlayView.OnControlPanelVisibilityListener, LiveVideoPlayView.OnVideoSizeChangeListener {
    /**
     * Assigned by initViewV2 during onCreateView. It stays null if the base class returns no root
     * or the layout lacks video_player_view, which is why each use below checks it.
     */
    public LiveVideoPlayView videoPlayView;
    public void setVideoVisibility(int visibility) {
        if (videoPlayView == null) {
            return;
        }
        videoPlayView.setVisibility(visibility);
    }

    /**
     * Hands both URLs to playWithCover. A call made before onCreateView has found the player is
     * dropped without effect.
     */
    public void setVideoInfo(String playback_url, String cover_url){
        if (videoPlayView == null) {
            return;
        }
        videoPlayView.playWithCover(playback_url,cover_url);
    }
    /**
     * Registers this fragment as the player's three listeners. It must run after initViewV2,
     * otherwise the null check makes it do nothing.
     */
    public void initListener() {
        if (videoPlayView == null) {
            return;
        }
        videoPlayView.setOnChangeScreenListener(this);
        videoPlayView.setOnControlPanChangeVisibilityListener(this);
        videoPlayView.setOnVideoSizeChangeListener(this);
    }

    public void initData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // State saved by this fragment carries isLoaded. On restore, the data load and onDataReady
        // are skipped, so only the first creation runs them; the recreated views still get their
        // listeners.
        if(savedInstanceState != null && savedInstanceState.getBoolean("isLoaded", false)){
            initListener();
            return;
        }
        initData();
        initListener();
        onDataReady();
    }

    /**
     * Returns true only when the press was consumed by leaving full screen. Otherwise it releases
     * the player and returns false, so the host carries on with its normal back handling.
     */
    public boolean onBackPressed() {
        if (videoPlayView == null) {
            return false;
        }
        if (videoPlayView.isFullScreen()) {
            videoPlayView.exitFullScreen();
            return true;
        }
        videoPlayView.onDestroy();
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps this object and its fields across configuration changes, while
        // its views are still recreated through onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout; the player is looked up only when a root view came
        // back.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (root != null) {
            initViewV2(root);
        }
        return root;
    }

    public void initViewV2(View view) {
        videoPlayView = view.findViewById(com.daldenia.component.live.R.id.video_player_view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayView != null) {
            videoPlayView.onDestroy();
        }
    }

    /**
     * Hiding or showing through a fragment transaction does not trigger onPause or onResume, so
     * playback is paused and resumed here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (videoPlayView != null) {
            if (hidden) {
                videoPlayView.pausePlayback();
            } else {
                videoPlayView.resumePlayback();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayView != null) {
            videoPlayView.pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayView != null) {
            videoPlayView.resumePlayback();
        }
    }

    /**
     * Empty callback implementations; subclasses override the ones they need.
     */
    @Override
    public void onLandscape() {

    }

    @Override
    public void onPortrait() {

    }

    /**
     * The default reports false; override to handle size changes.
     */
    @Override
    public boolean onSizeChanged(int type, int position) {
        return false;
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onVisible() {

    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isLoaded",true);
    }

    /**
     * Hook for subclasses. It is called only on first creation, after initData and after the
     * listeners are attached.
     */
    public void onDataReady(){}

    public LiveVideoPlayView getVideoPlayView() {
        return videoPlayView;
    }
}
