package app.bootstrap;

import android.app.Application;

import app.cms.CmsConfig;
import launch.TaskManager;
import lifecycle.ActivityCallbackRegistry;

/**
 * Start-up every process needs: the CMS loader gets the application, and the activity callbacks that modules
 * added to ActivityCallbackRegistry are registered with it.
 */
public class InitNecessaryTask_All_Process implements TaskManager.Task {
    @Override
    public void run(AppTaskContext context) {
        Application application = context.getApplication();
        CmsConfig.getInstance().setContext(application);
        CmsConfig.getInstance().init(application);
        ActivityCallbackRegistry.getInstance().setApplication(application).register();
    }
}
