/*
 * Holds app-wide deep-link settings in one lazily created instance and ties the LinkedME library
 * to the activity lifecycle. Callers set the application, main activity name, callback and options
 * through chained setters, then call init. init checks the required values, starts LinkedME with
 * its immediate flag off and registers a lifecycle listener. From then on, each resume of an
 * activity other than the ignored one, while the callback reports a login, schedules the flag back
 * on and records the time.
 */
package com.quarinex.torberio;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.microquation.linkedme.android.LinkedME;

public class TorbeRioManager {
    public TorbeRioCallback callback;
    public Application application;
    public String mainActivityName;
    public String ignoredActivityName;
    public boolean debugMode;
    /**
     * Wall-clock milliseconds of the last resume that passed the listener's checks; 0 until then.
     */
    public long lastResumeTime;

    public interface TorbeRioCallback {
        boolean isLogin();
        void onOpenUrl(Activity activity,String url);
    }

    /**
     * The instance is built when this holder class is first initialised, which the JVM does once
     * and thread-safely, so getInstance returns the same object on every call.
     */
    public static class SingletonHolder {
        public static final TorbeRioManager instance = new TorbeRioManager();
        public static TorbeRioManager getInstance4(){
            return instance;
        }
    }

    public static TorbeRioManager getInstance() {
        return SingletonHolder.getInstance4();
    }

    /**
     * Each setter returns this so calls chain before init; the listener reads callback and
     * ignoredActivityName again at each resume, so later changes still take effect.
     */
    public TorbeRioManager setApplication(Application application) {
        this.application = application;
        return this;
    }

    public TorbeRioManager setCallback(TorbeRioCallback callback) {
        this.callback = callback;
        return this;
    }

    public TorbeRioCallback getCallback() {
        return callback;
    }

    public TorbeRioManager setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public TorbeRioManager setMainActivityName(String mainActivityName) {
        this.mainActivityName = mainActivityName;
        return this;
    }

    public TorbeRioManager setIgnoredActivityName(String ignoredActivityName) {
        this.ignoredActivityName = ignoredActivityName;
        return this;
    }

    /**
     * Calls finish and returns true in two cases: the activity is not the task root but was
     * started by a MAIN intent with the LAUNCHER category, or its intent carries
     * FLAG_ACTIVITY_BROUGHT_TO_FRONT. A null intent or any other case returns false and leaves the
     * activity running.
     */
    public static boolean finishDuplicateLaunch(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            if (!activity.isTaskRoot()) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    activity.finish();
                    return true;
                }
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                activity.finish();
                return true;
            }
        }
        return false;
    }

    public void init() {
        // Throws before LinkedME is touched, so a failed init registers nothing.
        if (application == null || TextUtils.isEmpty(mainActivityName)) {
            throw new IllegalArgumentException("TorbeRio SDK application or mainActivityName is null");
        }
        // Both branches pass the application first; only the debug branch also calls setDebug.
        if (debugMode) {
            LinkedME.getInstance(application).setDebug();
        } else {
            LinkedME.getInstance(application);
        }
        // The flag starts off here; only a qualifying resume later turns it on.
        LinkedME.getInstance().setImmediate(false);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // With a null ignoredActivityName, equals(null) is false, so every activity
                // passes; matching is by simple class name only, so same-named classes in
                // different packages are all skipped.
                if (!activity.getClass().getSimpleName().equals(getIgnoredActivityName(TorbeRioManager.this))) {
                    if (getCallbackFrom(TorbeRioManager.this) != null && getCallbackFrom(TorbeRioManager.this).isLogin()) {
                        // The flag is set by a runnable posted on the resumed activity's decor
                        // view about 100 ms later, while the resume time is stored at once; with
                        // no callback, or isLogin false, neither happens.
                        activity.getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LinkedME.getInstance().setImmediate(true);
                            }
                        }, 100);
                        setLastResumeTime(TorbeRioManager.this,System.currentTimeMillis());
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public static String getIgnoredActivityName(TorbeRioManager torbeRioManager) {
        return torbeRioManager.ignoredActivityName;
    }

    public static TorbeRioCallback getCallbackFrom(TorbeRioManager torbeRioManager) {
        return torbeRioManager.callback;
    }

    /**
     * Lets the anonymous listener store the time; returns the value just stored.
     */
    public static long setLastResumeTime(TorbeRioManager torbeRioManager, long timeMillis) {
        return torbeRioManager.lastResumeTime = timeMillis;
    }
}
