package app.bootstrap;

import android.app.Activity;

import com.quarinex.kidgroupchat.external.GroupSocketManager;
import com.quarinex.kidgroupchat.external.SessionAppInfoProvider;
import com.quarinex.router.Router;
import com.quarinex.torberio.TorbeRioManager;

import app.core.AppModule;
import app.core.ModuleManager;
import app.login.UserSession;
import launch.TaskManager;
import tabbar.BottomBarConfig;
import cms.CmsCache;
import tools.cache.ToolsCacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Start-up of the main process, which the first screen waits for: the saved login is read into the session
 * (UserSession.isLogin looks only at what is in memory, and the splash decides on it), the app modules that
 * screens look up in ModuleManager (the home tabs' cache, the tools' cache, the mine page's cache) are set up, and deep links (TorbeRio)
 * are handed to the router while someone is logged in.
 */
public class InitNecessaryTask_Main_Process implements TaskManager.Task {
    @Override
    public void run(AppTaskContext context) {
        UserSession.getInstance().getLsLoginInfoModel();
        List<AppModule> modules = new ArrayList<>();
        modules.add(new BottomBarConfig());
        modules.add(new ToolsCacheManager());
        modules.add(new CmsCache());
        for (AppModule module : modules) {
            module.init(context.getApplication());
        }
        ModuleManager.getInstance().setModules(modules);
        GroupSocketManager.getInstance().setAppInfoProvider(new SessionAppInfoProvider())
                .registerMainActivityListener(context.getApplication());
        TorbeRioManager.getInstance()
                .setApplication(context.getApplication())
                .setMainActivityName("MainActivity")
                .setIgnoredActivityName("SplashActivity")
                .setCallback(new TorbeRioManager.TorbeRioCallback() {
                    @Override
                    public boolean isLogin() {
                        return UserSession.getInstance().isLogin();
                    }

                    @Override
                    public void onOpenUrl(Activity activity, String url) {
                        Router.getInstance().build(url).navigation(activity);
                    }
                })
                .init();
    }
}
