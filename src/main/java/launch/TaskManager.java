package launch;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bootstrap.AppTaskContext;

/**
 * Runs a chain of startup tasks in dependency order on the calling thread. A task is the one
 * registered under its name, else the class of that name beside AppTaskContext (app.bootstrap,
 * where the application's Init*Task classes are); a name that is neither is skipped (and logged
 * when the log is on).
 * Anchors are the tasks whose end the application waits for; getFinished tells which ran, getReached which the
 * chain got past (ran or skipped).
 */
public class TaskManager {

    public interface Task {
        void run(AppTaskContext context);
    }

    private static TaskManager instance;

    private final Map<String, Task> tasks = new HashMap<>();
    private final List<String> anchors = new ArrayList<>();
    private final List<String> finished = new ArrayList<>();
    private final List<String> reached = new ArrayList<>();
    private Application application;
    private boolean showLog;

    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public TaskManager with(Application application) {
        this.application = application;
        return this;
    }

    public TaskManager setShowLog(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    public TaskManager addAnchors(String... names) {
        anchors.addAll(Arrays.asList(names));
        return this;
    }

    public TaskManager register(String name, Task task) {
        tasks.put(name, task);
        return this;
    }

    public List<String> getFinished() {
        return finished;
    }

    public List<String> getReached() {
        return reached;
    }

    public List<String> getAnchors() {
        return anchors;
    }

    private static Task taskClass(String name) {
        try {
            Class<?> type = Class.forName(AppTaskContext.class.getPackage().getName() + "." + name);
            return Task.class.isAssignableFrom(type) ? (Task) type.newInstance() : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public void start(AppTaskContext context, TaskChain chain) {
        if (context.getApplication() == null) {
            context.setApplication(application);
        }
        for (String name : chain.getOrder()) {
            Task task = tasks.get(name);
            if (task == null) {
                task = taskClass(name);
            }
            if (task == null) {
                if (showLog) {
                    Log.d("TaskManager", chain.name + ": no task registered as " + name);
                }
                reached.add(name);
                continue;
            }
            task.run(context);
            finished.add(name);
            reached.add(name);
        }
    }
}
