/*
 * Contract for a live-stream panel: counters given as ready-made strings, loading, streamer and
 * live flags, a CMS config, and visibility switches.
 */
package live.view;

import androidx.fragment.app.FragmentManager;

import com.daldenia.app.live.ui.module.LiveStreamingCmsConfig;

public interface LiveStreamingView {

    void setManager(FragmentManager manager);

    void setOnlineNum(String onlineNum);

    void setFollowNum(String followNum);

    void setZanNum(String zanNum);

    void setWatchNum(String watchNum);

    void setLoading(boolean isLoading);

    void setStreamer(boolean isStreamer);

    void setStreamingInfo(LiveStreamingCmsConfig config);

    void setLiveStatus(boolean isLiveStatus);

    /**
     * Matches View.setVisibility(int), so a View subclass gets this method from View.
     */
    void setVisibility(int visibility);

    void setOnlineNumVisible(boolean isVisible);

    void setFollowNumVisible(boolean isVisible);
}
