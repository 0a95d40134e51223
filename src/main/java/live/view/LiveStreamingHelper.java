/*
 * Final class of static methods taking a LiveStreamingView with either a FragmentManager or a
 * LiveStreamingCmsConfig.
 */
package live.view;

import androidx.fragment.app.FragmentManager;

import com.daldenia.app.live.ui.module.LiveStreamingCmsConfig;

public final class LiveStreamingHelper {

    public static void setupFragmentManager(LiveStreamingView streamingView, FragmentManager fragmentManager) {
    }

    public static void applyStreamingConfig(LiveStreamingView streamingView, LiveStreamingCmsConfig config) {
    }
}
