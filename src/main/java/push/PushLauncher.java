/*
 * Routes a push message into the app. When the given activity is not its task's root, it finishes
 * and the parsed message goes to the registered push callback through dispatchPushResponse. When
 * it is the root, it finishes and restarts the app's launch activity with the raw message and
 * channel in the intent's data URI. dispatchPushResponse posts to the main-thread handler and
 * reads PushHolder.instance and the top activity only when that task runs.
 */
package push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.kidpush.model.KidPushResponse;

import message.PushResponseParser;

import push2.PushHolder;

import app.log.Logger;

import handler.MainHandler;

import pushcore.Callback;

public class PushLauncher {
    public static void launchFromPush(Activity activity, String msg, int channel) {
        // A null or empty message returns without finishing the activity.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (!activity.isTaskRoot()) {
            activity.finish();
            try {
                dispatchPushResponse(PushResponseParser.parse(msg, channel));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.finish();
            try {
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                // appendQueryParameter encodes each value, so a message containing & or spaces
                // comes through intact; channel 3 becomes push_channel=3.
                Uri data = new Uri.Builder()
                        .scheme("https")
                        .authority("app.example")
                        .appendQueryParameter("cmd", "KPushRestartActivity")
                        .appendQueryParameter("push_message", msg)
                        .appendQueryParameter("push_channel", Integer.toString(channel))
                        .build();
                intent.setData(data);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void dispatchPushResponse(final KidPushResponse response) {
        if (response == null) {
            return;
        }
        // Wait longer while no handler is registered yet
        long delay = PushHolder.instance == null ? 4000 : 0;
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = UVBaseApplication.instance.getTopActivity();
                    // The callback is read again when the task runs, so one registered during the
                    // 4000 ms wait still gets the response; if it is still null, the response is
                    // dropped.
                    Callback handler = PushHolder.instance;
                    if (handler != null) {
                        handler.handlePush(activity.hashCode(), activity, response);
                    }
                } catch (Throwable throwable) {
                    Logger.d("uuuuuuuuuuuuuuuuu:中转activity 发生异常2", throwable);
                }
            }
        }, delay);
    }
}
