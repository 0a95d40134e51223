/*
 * Once registered as the application's lifecycle callbacks, this tracks live activities in
 * creation order. Each created activity is appended and is removed when destroyed, so the last
 * entry is the newest one still alive. closeAll finishes every tracked activity and empties the
 * list.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    public List<Activity> activities = new ArrayList<>();

    public void closeAll() {
        for (Activity a : activities) {
            if (a != null) {
                a.finish();
            }
        }
        activities.clear();
    }

    public List<Activity> getActivityList() {
        return activities;
    }

    /**
     * Returns the most recently created live activity, which is not necessarily the resumed one
     * because resume events are not tracked. Returns null when the list is empty.
     */
    public Activity getTopActivity() {
        return activities != null && activities.size() > 0 ? activities.get(activities.size() - 1) : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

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
        activities.remove(activity);
    }
}
