/*
 * Collects activity lifecycle callbacks and registers or unregisters them together on one
 * Application, usually through a shared instance. Calls chain in this order: setApplication, one
 * or more addCallback, then register; unregister also empties the list.
 */
package lifecycle;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class ActivityCallbackRegistry {

    public Application application;

    /**
     * The constructor is public, so instances other than the shared one can be made.
     */
    public ActivityCallbackRegistry() {
        callbacks = new ArrayList<>();
    }

    public static ActivityCallbackRegistry getInstance() {
        return RegistryHolder.get();
    }

    /**
     * The holder class is initialised on first use, so the shared instance is built lazily when
     * getInstance is first called.
     */
    public static class RegistryHolder {
        public static final ActivityCallbackRegistry INSTANCE = new ActivityCallbackRegistry();


        public static ActivityCallbackRegistry get() {
            return INSTANCE;
        }
    }

    public List<Application.ActivityLifecycleCallbacks> callbacks;

    /**
     * Nulls and duplicates are kept; register skips nulls and passes each duplicate on as often as
     * it appears.
     */
    public ActivityCallbackRegistry addCallback(Application.ActivityLifecycleCallbacks callback) {
        this.callbacks.add(callback);
        return this;
    }

    public ActivityCallbackRegistry setApplication(Application app) {
        this.application = app;
        return this;
    }

    /**
     * setApplication must have been called first, or the first non-null callback meets a null
     * application and throws NullPointerException.
     */
    public void register() {
        if (callbacks != null) {
            for (Application.ActivityLifecycleCallbacks callback : callbacks) {
                if (callback != null) {
                    application.registerActivityLifecycleCallbacks(callback);
                }
            }
        }
    }

    public void unregister() {
        if (callbacks != null) {
            for (Application.ActivityLifecycleCallbacks callback : callbacks) {
                if (callback != null) {
                    application.unregisterActivityLifecycleCallbacks(callback);
                }
            }
            // After clearing, a later register does nothing until callbacks are added again.
            callbacks.clear();
        }
    }
}
