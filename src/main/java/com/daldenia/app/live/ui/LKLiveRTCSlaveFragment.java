/*
 * Secondary-screen variant of the RTMP live fragment that streams through a PLRTCFragment and
 * turns off audience features. Every visibility and chat-flag override returns false. Once
 * listeners are set up, the bottom container is hidden and the live status view is set to not
 * live. A back press during a merged stream asks for confirmation, and stops the stream before
 * leaving.
 */
package com.daldenia.app.live.ui;

import android.view.View;

import com.daldenia.app.live.stream.rtc.PLRTCFragment;
import com.daldenia.app.live.stream.rtmp.RTMPBaseFragment;

import pu.RtcController;

import dialog.DialogUtils;

import dialog.ActionListener;

/**
 * 从屏直播
 */

public class LKLiveRTCSlaveFragment extends LKLiveRTMPFragment {

    @Override
    public RTMPBaseFragment createStreamFragment() {
        return new PLRTCFragment();
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        bottomContainer.setVisibility(View.GONE);
        // The live status flag is set to false, so the status view starts in its not-live state
        // here.
        liveStatusView.setLiveStatus(false);
    }

    @Override
    public boolean onBackPressed() {
        RtcController controller = streamFragment;
        // Confirmation is asked only while a merged stream is running; with no stream fragment or
        // no merged stream, back follows the normal route.
        if (controller != null && controller.isMergeStreaming()) {
            DialogUtils.showConfirm(this, "确定结束连麦并关闭页面？", "确定", new ActionListener() {
                @Override
                public void onConfirm() {
                    // Streaming is turned off before the page is left, so the merged stream ends
                    // first.
                    streamFragment.onStreamingToggled(false);
                    LKLiveRTCSlaveFragment.super.goBack();
                }
            });
            // Returning true tells the hosting activity that the press was handled, so the page
            // stays open until the dialog is confirmed.
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public boolean isStatusVisible() {
        return false;
    }

    @Override
    public boolean isShareVisible() {
        // Because LKLivePlayFragment.setPortrait uses this flag, share stays hidden in both
        // orientations.
        return false;
    }

    @Override
    public boolean isShoppingBagVisible() {
        return false;
    }

    @Override
    public boolean isChatVisible() {
        return false;
    }

    @Override
    public boolean isFollowNumVisible() {
        return false;
    }

    @Override
    public boolean isOnlineNumVisible() {
        return false;
    }

    @Override
    public boolean isExplainingVisible() {
        return false;
    }

    @Override
    public boolean isProductVisible() {
        return false;
    }

    @Override
    public boolean isChatEnabled() {
        return false;
    }

    @Override
    public String getSceneName() {
        return "RTC";
    }

    @Override
    public String getFinishRoute() {
        return null;
    }
}
