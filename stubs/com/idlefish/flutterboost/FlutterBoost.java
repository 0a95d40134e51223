/*
 * Stand-in for FlutterBoost (flutter_boost, not served; the Flutter engine can't be had): instance(), its setup(...)
 * and currentActivity(), the activity on top.
 */
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Setup makes one engine (with no Dart) and hands it to the callback at once (no Flutter page runs, so
 * the delegate is never asked to push a route). The activity on top is followed through the application's callbacks.
 */
public final class FlutterBoost {

    /** Told when the engine is ready. */
    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private FlutterEngine engine;
    private Activity top;

    private FlutterBoost() {
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    /** The activity that resumed last and is not destroyed. */
    public Activity currentActivity() {
        return top;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback, FlutterBoostSetupOptions options) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                top = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                top = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (top == activity) {
                    top = null;
                }
            }
        });
        engine = new FlutterEngine(application);
        if (callback != null) {
            callback.onStart(engine);
        }
    }
}
