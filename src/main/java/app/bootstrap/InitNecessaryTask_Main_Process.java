package app.bootstrap;

import android.app.Activity;

import com.quarinex.router.Router;
import com.quarinex.torberio.TorbeRioManager;

import app.login.UserSession;
import launch.TaskManager;

/**
 * Start-up of the main process, which the first screen waits for: the saved login is read into the session
 * (UserSession.isLogin looks only at what is in memory, and the splash decides on it), and deep links
 * (TorbeRio) are handed to the router while someone is logged in.
 */
public class InitNecessaryTask_Main_Process implements TaskManager.Task {
    @Override
    public void run(AppTaskContext context) {
        UserSession.getInstance().getLsLoginInfoModel();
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
