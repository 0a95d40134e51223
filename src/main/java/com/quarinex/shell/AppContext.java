/*
 * Application class that turns off the debug flags before base startup and registers named startup
 * tasks as a dependency chain handed to TaskManager.
 */
package com.quarinex.shell;

import com.quarinex.basic.app.UVBaseApplication;

import launch.TaskChain;
import launch.TaskManager;

import app.bootstrap.AppTaskContext;

public class AppContext extends UVBaseApplication {
    @Override
    public void initTasks(boolean isDebug) {
        // The base class's own tasks are set up first, before this project's chain is built.
        super.initTasks(isDebug);

        // The same context object goes both to the chain builder and to start.
        AppTaskContext taskContext = new AppTaskContext(null);
        TaskChain.TaskChainBuilder taskChainBuilder = new TaskChain.TaskChainBuilder("PROJECT", taskContext) ;
        // Startup task graph: each task runs after the task it depends on
        taskChainBuilder.addTask("InitNetworkTask");
        taskChainBuilder.addTask("InitNecessaryTask_All_Process").dependOn("InitNetworkTask");
        taskChainBuilder.addTask("InitNecessaryTask_Main_Process").dependOn("InitNecessaryTask_All_Process");
        taskChainBuilder.addTask("InitLaunchConfigTask").dependOn("InitNecessaryTask_Main_Process");
        // Push and print setup depend only on the network task, not on the necessary-init tasks.
        taskChainBuilder.addTask("InitPushTask").dependOn("InitNetworkTask");
        taskChainBuilder.addTask("InitPrintTask").dependOn("InitNetworkTask");
        taskChainBuilder.addTask("InitAsyncGroupTask").dependOn("InitNecessaryTask_Main_Process");


        TaskChain taskChain = taskChainBuilder.build();
        TaskManager.getInstance()
                .with(this)
                .setShowLog(false)
                .addAnchors("InitNecessaryTask_Main_Process", "InitLaunchConfigTask")
                .start(taskContext, taskChain);

    }
    @Override
    public void onCreate() {
        // Both flags are set before super.onCreate() so they are already false when the base
        // class's onCreate runs.
        UVBaseApplication.Companion.setDEBUG(false);
        UVBaseApplication.Companion.setDEBUG_ABLE(false);
        super.onCreate();
    }
}
