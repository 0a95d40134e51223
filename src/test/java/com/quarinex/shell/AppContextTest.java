package com.quarinex.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import launch.TaskManager;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void startupTasksRunAfterTheTasksTheyDependOn() {
        List<String> ran = new ArrayList<>();
        String[] names = {"InitPrintTask", "InitAsyncGroupTask", "InitPushTask", "InitLaunchConfigTask",
                "InitNecessaryTask_Main_Process", "InitNecessaryTask_All_Process", "InitNetworkTask"};
        for (String name : names) {
            TaskManager.getInstance().register(name, context -> ran.add(name));
        }

        new AppContext().initTasks(false);

        assertEquals(names.length, ran.size());
        assertEquals("InitNetworkTask", ran.get(0));
        assertTrue(ran.indexOf("InitNecessaryTask_All_Process") < ran.indexOf("InitNecessaryTask_Main_Process"));
        assertTrue(ran.indexOf("InitNecessaryTask_Main_Process") < ran.indexOf("InitLaunchConfigTask"));
        assertTrue(ran.indexOf("InitNecessaryTask_Main_Process") < ran.indexOf("InitAsyncGroupTask"));
        assertTrue(TaskManager.getInstance().getAnchors().contains("InitLaunchConfigTask"));
    }
}
