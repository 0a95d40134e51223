/*
 * A share dialog that hides its own channel views and covers the activity content with a
 * full-screen loading view. With exactly one channel it starts that share at once. It dismisses
 * itself when the share finishes or succeeds, or on resume once a channel has been shared. The
 * loading view is removed on pause and on stop.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common2.DeviceUtils;
import share.ShareChannel;
import app.share.ShareConfig;

import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareUtils;

import java.util.List;

/**
 * Describe: 只用来分享
 */
public class KwShareEmptyFragment extends KwShareFragment {

    /**
     * Full-screen overlay added to the activity's content view by bindChannelViews.
     */
    public View loadingView;
    public ViewGroup contentContainer;

    /**
     * 分享是否已经选择
     */
    public boolean shareSelected = false;

    public static KwShareEmptyFragment newInstance3(ShareConfig shareParamBox) {

        KwShareEmptyFragment fragment = new KwShareEmptyFragment();
        fragment.setShareParamBox(shareParamBox);
        return fragment;
    }

    @Override
    public void onShareDone() {
        super.onShareDone();
        dismissAllowingStateLoss();
    }

    @Override
    public void onShareSuccess(boolean hidden) {
        super.onShareSuccess(hidden);
        dismissAllowingStateLoss();
    }

    @Override
    public void bindChannelViews(View contentView, List<ShareChannel> channels, int rowHeight) {
        super.bindChannelViews(contentView, channels, rowHeight);
        // The channel views are hidden, so only the loading overlay is visible.
        contentView.setVisibility(View.GONE);

        // The overlay is sized to the full screen so that it covers the whole activity.
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.share_fragment_only_loading, null);
        loadingView.setMinimumWidth(DeviceUtils.getScreenWidth());
        loadingView.setMinimumHeight(DeviceUtils.getScreenHeight());
        Activity activity = ShareUtils.getActivity(getContext());
        if (activity != null && loadingView != contentContainer) {
            contentContainer = activity.findViewById(android.R.id.content);
            if (contentContainer != null) {
                // Removing the view before adding it keeps only one copy when bindChannelViews
                // runs again.
                contentContainer.removeView(loadingView);
                contentContainer.addView(loadingView);
            }
        }

        // A single channel is shared right away
        if (channels.size() == 1) {
            // With exactly one channel, the share starts without any tap from the user.
            onChannelClicked(channels.get(0));
        }
    }

    @Override
    public void notifyChannelShared(ShareChannel channel) {
        super.notifyChannelShared(channel);
        // Lets onResume dismiss the dialog when the user comes back after picking a channel.
        shareSelected = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shareSelected) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        removeLoadingView();
    }

    @Override
    public void onStop() {
        super.onStop();
        removeLoadingView();
    }

    public final void removeLoadingView() {
        // Guards cover the case where bindChannelViews never set the container; the method is
        // called on both pause and stop.
        if (contentContainer != null && loadingView != null && contentContainer != loadingView) {
            contentContainer.removeView(loadingView);
        }
    }
}
