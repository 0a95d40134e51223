package app.bootstrap;

import android.app.Application;

import com.quarinex.main.main.activity.MainActivity;

import app.jaldalia.JaldaLiaService2;
import app.login.UserSession;
import config.ConfigStore;
import launch.TaskManager;
import push2.PushHolder;
import push2.PushManager;

/**
 * Push: the app's push manager (notification channel, push service, third-party channels) becomes the
 * PushHolder that the push receivers and the screens hand messages to; a push opens the home screen.
 */
public class InitPushTask implements TaskManager.Task {
    @Override
    public void run(AppTaskContext context) {
        Application application = context.getApplication();
        PushHolder.instance = new PushManager.Builder(application, application)
                .setAppName(ConfigStore.getString("build_appName"))
                .setAppAlias(ConfigStore.getString("build_appCode"))
                .setUid(UserSession.getInstance().getLsLoginInfoModel().getUserId())
                .setActivityClass(MainActivity.class)
                .setCallback(new JaldaLiaService2())
                .build();
    }
}
