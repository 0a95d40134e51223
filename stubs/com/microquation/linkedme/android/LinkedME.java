package com.microquation.linkedme.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the deep-link SDK (LinkedME, a vendor library that can't be had): no link service is reached. It
 * keeps what the app sets (the application, the debug switch, whether links are handled at once); reset ends link
 * handling until it is switched on again. The current activity is the last one resumed (from the
 * application's activity callbacks); openByTaskId tells that a link brought the app's task to the front.
 */
public class LinkedME {

    private static LinkedME instance;

    private final Application application;
    private boolean debug;
    private boolean immediate = true;
    private boolean openByTaskId;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private LinkedME(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { currentActivity = new WeakReference<>(activity); }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) {
                if (currentActivity.get() == activity) currentActivity = new WeakReference<>(null);
            }
        });
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public void setOpenByTaskId(boolean openByTaskId) {
        this.openByTaskId = openByTaskId;
    }

    public static synchronized LinkedME getInstance(Application application) {
        instance = new LinkedME(application);
        return instance;
    }

    public static synchronized LinkedME getInstance() {
        return instance;
    }

    public LinkedME setDebug() {
        debug = true;
        return this;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    public void reset() {
        immediate = false;
    }
}
