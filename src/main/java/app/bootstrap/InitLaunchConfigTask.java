package app.bootstrap;

import android.text.TextUtils;

import app.login.UserSession;
import config.ConfigStore;
import launch.TaskManager;

/**
 * The launch config (merchant entry, update gate) and the app settings config that the login and the web
 * screens read through UserSession: the values the settings store holds for the app ("launch_config",
 * "appsetting_config") are saved into the session's stores before the first screen.
 */
public class InitLaunchConfigTask implements TaskManager.Task {
    @Override
    public void run(AppTaskContext context) {
        String launchConfig = ConfigStore.getString("launch_config");
        if (!TextUtils.isEmpty(launchConfig)) {
            UserSession.getInstance().setAppLaunchConfig(launchConfig);
        }
        String settingConfig = ConfigStore.getString("appsetting_config");
        if (!TextUtils.isEmpty(settingConfig)) {
            UserSession.getInstance().setAppSettingConfig(settingConfig);
        }
    }
}
