package app.bootstrap;

import flutter.app.FlutterInitializer;
import launch.TaskManager;

/**
 * Start-up that no screen waits for: the Flutter engine and its channels.
 */
public class InitAsyncGroupTask implements TaskManager.Task {
    @Override
    public void run(AppTaskContext context) {
        FlutterInitializer.initWithPlugins(context.getApplication(), null);
    }
}
