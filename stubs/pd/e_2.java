/*
 * Stand-in for FlutterBoost (flutter_boost, not served; the Flutter engine can't be had) under the minified names
 * the code uses: j() the instance, q(...) its setup, g() the activity on top.
 */
package pd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Setup makes one engine (with no Dart) and hands it to the callback at once (no Flutter page runs, so
 * the delegate is never asked to push a route). The activity on top is followed through the application's callbacks.
 */
public final class e_2 {

    /** Told when the engine is ready (FlutterBoost's Callback.onStart). */
    public interface a_2 {
        void a(FlutterEngine engine);
    }

    private static final e_2 INSTANCE = new e_2();

    private FlutterEngine engine;
    private Activity top;

    private e_2() {
    }

    public static e_2 j() {
        return INSTANCE;
    }

    /** The activity that resumed last and is not destroyed. */
    public Activity g() {
        return top;
    }

    public void q(Application application, f_2 delegate, a_2 callback, v_2 options) {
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
            callback.a(engine);
        }
    }
}
