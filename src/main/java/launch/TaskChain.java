package launch;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.bootstrap.AppTaskContext;

/**
 * A named graph of startup tasks: each task runs after the tasks it depends on. getOrder gives
 * the tasks in an order that keeps every dependency first.
 */
public class TaskChain {

    public final String name;
    public final AppTaskContext context;
    public final Map<String, List<String>> dependencies;

    private TaskChain(String name, AppTaskContext context, Map<String, List<String>> dependencies) {
        this.name = name;
        this.context = context;
        this.dependencies = dependencies;
    }

    public List<String> getOrder() {
        List<String> order = new ArrayList<>();
        for (String task : dependencies.keySet()) {
            visit(task, order, new ArrayList<String>());
        }
        return order;
    }

    private void visit(String task, List<String> order, List<String> path) {
        if (order.contains(task)) {
            return;
        }
        if (path.contains(task)) {
            throw new IllegalStateException("Task cycle at " + task + " in chain " + name);
        }
        path.add(task);
        List<String> before = dependencies.get(task);
        if (before != null) {
            for (String dep : before) {
                visit(dep, order, path);
            }
        }
        path.remove(task);
        order.add(task);
    }

    public static class TaskChainBuilder {
        private final String name;
        private final AppTaskContext context;
        private final Map<String, List<String>> dependencies = new LinkedHashMap<>();

        public TaskChainBuilder(String name, AppTaskContext context) {
            this.name = name;
            this.context = context;
        }

        public TaskNode addTask(String task) {
            if (!dependencies.containsKey(task)) {
                dependencies.put(task, new ArrayList<String>());
            }
            return new TaskNode(task);
        }

        public TaskChain build() {
            return new TaskChain(name, context, dependencies);
        }

        public class TaskNode {
            private final String task;

            TaskNode(String task) {
                this.task = task;
            }

            public TaskNode dependOn(String other) {
                addTask(other);
                dependencies.get(task).add(other);
                return this;
            }
        }
    }
}
