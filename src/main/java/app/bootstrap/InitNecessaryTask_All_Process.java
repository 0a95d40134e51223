package app.bootstrap;

import android.app.Application;

import app.cms.CmsConfig;
import app.upload.CosManagerFactory;
import app.upload.FileUpDownloadApi;
import launch.TaskManager;
import lifecycle.ActivityCallbackRegistry;

/**
 * Start-up every process needs: the CMS loader gets the application (its cache is kept: clearing it is the
 * settings screen's job, and the database is not touched on the main thread), and the activity callbacks that modules
 * added to ActivityCallbackRegistry are registered with it.
 */
public class InitNecessaryTask_All_Process implements TaskManager.Task {
    @Override
    public void run(AppTaskContext context) {
        Application application = context.getApplication();
        CmsConfig.getInstance().setContext(application);
        ActivityCallbackRegistry.getInstance().setApplication(application).register();
        FileUpDownloadApi.getInstance().setContext(application).setManagerFactory(new CosManagerFactory());
    }
}
