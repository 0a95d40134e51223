package app.jaldalia;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the push speech scheduler's thread: a daemon thread named for it.
 */
public class BargainDetail implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "jaldalia-speak");
        thread.setDaemon(true);
        return thread;
    }
}
