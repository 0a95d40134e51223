package com.quarinex.basic.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * The application base: keeps the running instance, the debug flags, the stack of live activities and
 * the application-scoped view models (it is the ViewModelStoreOwner that MvvmDelegate's app provider uses).
 * Callers reach it as UVBaseApplication.instance, UVBaseApplication.getInstance() and through
 * UVBaseApplication.Companion (isDebug, setDEBUG, setDEBUG_ABLE).
 */
public class UVBaseApplication extends Application implements ViewModelStoreOwner {

    public static UVBaseApplication instance;

    public static boolean DEBUG = false;

    public static boolean DEBUG_ABLE = false;

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public UVBaseApplication getInstance() {
            return instance;
        }

        public boolean isDebug() {
            return DEBUG;
        }

        public void setDEBUG(boolean debug) {
            DEBUG = debug;
        }

        public boolean getDEBUG_ABLE() {
            return DEBUG_ABLE;
        }

        public void setDEBUG_ABLE(boolean debugAble) {
            DEBUG_ABLE = debugAble;
        }
    }

    public static UVBaseApplication getInstance() {
        return instance;
    }

    private final List<Activity> activities = new ArrayList<>();

    private ViewModelStore viewModelStore;

    private ViewModelProvider appViewModelProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // The resumed activity becomes the top of the stack.
                if (activities.remove(activity)) {
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                activities.remove(activity);
            }
        });
        initTasks(DEBUG);
    }

    /**
     * The startup tasks; subclasses add their own chain after calling super.
     */
    public void initTasks(boolean isDebug) {
    }

    /**
     * The activity created or resumed last that is still alive, or null.
     */
    @Nullable
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    public ViewModelProvider getAppViewModelProvider() {
        if (appViewModelProvider == null) {
            appViewModelProvider = new ViewModelProvider(this,
                    ViewModelProvider.AndroidViewModelFactory.getInstance(this));
        }
        return appViewModelProvider;
    }

    /**
     * Posts the login state to the application-scoped AppViewModel, which services observe.
     */
    public void updateLoginEvent(boolean login) {
        getAppViewModelProvider().get(AppViewModel.class).getLoginEvent().setValue(login);
    }
}
