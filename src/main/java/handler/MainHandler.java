package handler;

import android.os.Handler;
import android.os.Looper;

/**
 * The one handler of the main thread, for posting work to it.
 */
public class MainHandler extends Handler {

    private static final class Holder {
        static final MainHandler INSTANCE = new MainHandler();
    }

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        return Holder.INSTANCE;
    }
}
