package action;

import com.daldenia.app.live.ui.module.LiveCmsConfig;
import com.daldenia.app.live.ui.module.LiveStreamingCmsConfig;

import app.live.ui.LiveRoomFragment;
import app.rtc.MessageBody;

/**
 * What a live room screen does with the room's settings and states when its kind (push, play,
 * replay) does not handle them itself: the streaming settings go to the status bar; the push-only
 * CMS settings, the co-host permission prompt, the player's visibility and the room's status change
 * need a push or a player, which the plain room screen has not.
 */
public final class LiveActionHelper {

    private LiveActionHelper() {
    }

    public static void applyCmsConfig(LiveRoomFragment fragment, LiveCmsConfig config) {
    }

    public static void applyStreamingConfig(LiveRoomFragment fragment, LiveStreamingCmsConfig config) {
        if (fragment.liveStatusView != null && config != null) {
            fragment.liveStatusView.setStreamingInfo(config);
        }
    }

    public static void checkPermission(LiveRoomFragment fragment, boolean isStreamer, MessageBody tip) {
    }

    public static void onRoomStatusChanged(LiveRoomFragment fragment) {
    }

    public static void setPlayerVisible(LiveRoomFragment fragment, boolean visible) {
    }
}
