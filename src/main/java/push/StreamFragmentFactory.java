package push;

import com.daldenia.app.live.stream.rtc.PLRTCFragment;
import com.daldenia.app.live.stream.rtmp.RTMPBaseFragment;
import com.daldenia.app.live.stream.rtmp.pili.PLRTMPFragment;

/**
 * The push fragment of a stream channel: STREAM_CHANNEL_QN_RTC the Qiniu RTC push, any other the
 * Qiniu RTMP push.
 */
public final class StreamFragmentFactory {

    private StreamFragmentFactory() {
    }

    public static RTMPBaseFragment create(String channel) {
        if ("STREAM_CHANNEL_QN_RTC".equals(channel)) {
            return new PLRTCFragment();
        }
        return new PLRTMPFragment();
    }
}
