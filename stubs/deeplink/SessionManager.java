package deeplink;

import android.app.Application;

/**
 * Stand-in for the deep-link SDK's session (LinkedME, a vendor library that can't be had): no link service is
 * reached. It keeps what the app sets (the application, the debug switch, whether link handling is on); reset
 * ends link handling until it is switched on again.
 */
public class SessionManager {

    private static SessionManager instance;

    private final Application application;
    private boolean debug;
    private boolean linkHandlingEnabled = true;

    private SessionManager(Application application) {
        this.application = application;
    }

    public static synchronized SessionManager init(Application application) {
        instance = new SessionManager(application);
        return instance;
    }

    public static synchronized SessionManager getInstance() {
        return instance;
    }

    public SessionManager enableDebug() {
        debug = true;
        return this;
    }

    public void setLinkHandlingEnabled(boolean enabled) {
        linkHandlingEnabled = enabled;
    }

    public void reset() {
        linkHandlingEnabled = false;
    }
}
