package launch;

import android.app.Activity;

import java.util.List;

/**
 * The launcher's first check, made before the launcher sets itself up: the launch goes on only once the
 * application's start-up has reached its anchors (the tasks that TaskManager was told the first screen waits
 * for). When it has not (the process was started without the application's start-up chain), the launcher is
 * finished and the caller stops.
 */
public class LaunchChecker {

    public static boolean canContinue(Activity activity) {
        TaskManager manager = TaskManager.getInstance();
        List<String> reached = manager.getReached();
        for (String anchor : manager.getAnchors()) {
            if (!reached.contains(anchor)) {
                activity.finish();
                return false;
            }
        }
        return true;
    }
}
