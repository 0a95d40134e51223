package session;

import com.quarinex.common.h5.h5handler.AppH5RecorderHandler;

/**
 * What the bridge keeps for the web page beyond one call: the page's "recording ended" listener
 * (AppH5RecorderHandler). release() lets go of it when the web screen closes, so that a later
 * recording does not call back into a page that is gone.
 */
public class H5Session {

    public static void release() {
        AppH5RecorderHandler.Companion.setEndNative2H5Callback(null);
    }
}
