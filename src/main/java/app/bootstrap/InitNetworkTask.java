package app.bootstrap;

import launch.TaskManager;

/**
 * First start-up task: the router with its tables and interceptors, the tracker and the service provider
 * (network client, account, logging client...) go into KidInternal, so every later task and screen can call out.
 */
public class InitNetworkTask implements TaskManager.Task {
    @Override
    public void run(AppTaskContext context) {
        AppBootstrap.initialize(context.getApplication());
    }
}
