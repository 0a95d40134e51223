package du;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The live screens that are open, oldest first, held weakly so that a finished screen is not kept.
 */
public final class AppActivityManager {
    private static final AppActivityManager INSTANCE = new AppActivityManager();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        prune();
        activities.add(new WeakReference<>(activity));
    }

    /** The screens that are open and not finishing. */
    public synchronized List<Activity> getActivities() {
        prune();
        List<Activity> list = new ArrayList<>();
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing()) list.add(a);
        }
        return list;
    }

    private void prune() {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing()) it.remove();
        }
    }
}
