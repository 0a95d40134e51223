package app.bootstrap;

import android.app.Application;

/**
 * What the startup tasks share while they run: the application (set when the chain starts).
 */
public class AppTaskContext {
    private Application application;

    public AppTaskContext(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
