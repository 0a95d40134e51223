package app.bootstrap;

import android.app.Application;

import com.quarinex.component.remindmsg.NotificationJumpActivity;

import app.jaldalia.JaldaLiaService2;
import app.login.UserSession;
import config.ConfigStore;
import launch.TaskManager;
import notify.MsgNotifyConfig;
import push2.PushHolder;
import push2.PushManager;

/**
 * Push: the app's push manager (notification channel, push service, third-party channels) becomes the
 * PushHolder that the push receivers and the screens hand messages to; its notifications carry the app's icon and
 * open the push screen (the client's default). Local reminders show with the app's icon and open
 * NotificationJumpActivity.
 */
public class InitPushTask implements TaskManager.Task {
    @Override
    public void run(AppTaskContext context) {
        Application application = context.getApplication();
        PushHolder.instance = new PushManager.Builder(application, application)
                .setAppName(ConfigStore.getString("build_appName"))
                .setAppAlias(ConfigStore.getString("build_appCode"))
                .setUid(UserSession.getInstance().getLsLoginInfoModel().getUserId())
                .setIcon(application.getApplicationInfo().icon)
                .setCallback(new JaldaLiaService2())
                .build();
        MsgNotifyConfig.getInstance().setJumpActivityClass(NotificationJumpActivity.class)
                .setNotificationIcon(application.getApplicationInfo().icon);
    }
}
