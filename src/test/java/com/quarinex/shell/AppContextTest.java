package com.quarinex.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import launch.TaskManager;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    private static final String[] NAMES = {"InitPrintTask", "InitAsyncGroupTask", "InitPushTask", "InitLaunchConfigTask",
            "InitNecessaryTask_Main_Process", "InitNecessaryTask_All_Process", "InitNetworkTask"};

    /** The task manager lives as long as the process: later starts run the app's own tasks again. */
    @After
    public void tearDown() {
        for (String name : NAMES) {
            TaskManager.getInstance().register(name, null);
        }
    }

    @Test
    public void startupTasksRunAfterTheTasksTheyDependOn() {
        List<String> ran = new ArrayList<>();
        for (String name : NAMES) {
            TaskManager.getInstance().register(name, context -> ran.add(name));
        }

        new AppContext().initTasks(false);

        assertEquals(NAMES.length, ran.size());
        assertEquals("InitNetworkTask", ran.get(0));
        assertTrue(ran.indexOf("InitNecessaryTask_All_Process") < ran.indexOf("InitNecessaryTask_Main_Process"));
        assertTrue(ran.indexOf("InitNecessaryTask_Main_Process") < ran.indexOf("InitLaunchConfigTask"));
        assertTrue(ran.indexOf("InitNecessaryTask_Main_Process") < ran.indexOf("InitAsyncGroupTask"));
        assertTrue(TaskManager.getInstance().getAnchors().contains("InitLaunchConfigTask"));
    }
}
