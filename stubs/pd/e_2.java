package pd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Stand-in for FlutterBoost itself (FlutterBoost and the Flutter engine can't be had), under the minified name the
 * Flutter component uses: j() the instance; q() sets it up on the application with the delegate (that opens the
 * pages the Flutter side asks for) and the setup options, makes the engine (one with no Dart) and hands it to the
 * callback; g() is the activity on top.
 */
public final class e_2 {

    /** Told the engine once it is made. */
    public interface a_2 {
        void a(FlutterEngine engine);
    }

    private static final e_2 INSTANCE = new e_2();

    private Activity topActivity;
    private f_2 delegate;
    private FlutterEngine engine;

    private e_2() {
    }

    public static e_2 j() {
        return INSTANCE;
    }

    public Activity g() {
        return topActivity;
    }

    public void q(Application application, f_2 delegate, a_2 callback, v_2 options) {
        this.delegate = delegate;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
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
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
        engine = new FlutterEngine(application);
        if (callback != null) {
            callback.a(engine);
        }
    }
}
