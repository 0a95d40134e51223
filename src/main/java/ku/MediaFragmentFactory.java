package ku;

import android.os.Bundle;

import com.daldenia.app.live.stream.media.MediaBaseFragment;
import com.daldenia.app.live.stream.media.pili.LivePlayForQiNiuFragment;

/**
 * The player fragment of a play screen (the Pili player), with its arguments and chasingFrame (1 a
 * live stream that catches up with the live edge, 0 a replay).
 */
public final class MediaFragmentFactory {

    private MediaFragmentFactory() {
    }

    public static MediaBaseFragment create(Bundle args, int chasingFrame) {
        Bundle bundle = args == null ? new Bundle() : new Bundle(args);
        bundle.putInt("chasingFrame", chasingFrame);
        return LivePlayForQiNiuFragment.newInstance(bundle);
    }
}
