/*
 * Keeps one deep link in static state and routes it once the user is logged in. While logged out,
 * handleDeepLink only stores the intent's URI and schedules its clearing after five minutes. When
 * logged in, it posts a task 500 ms later on the main handler. That task takes the intent's URI
 * or, failing that, the pending one, and routes links with a dotted host or a "cmd" parameter. It
 * then clears the pending link. openPendingUrl replays a stored link after login.
 * finishDuplicateLaunch ends activities that duplicate an existing launch.
 */
package app.config4;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quarinex.router.Router;
import com.quarinex.router.util.RouterUtils;

import handler.MainHandler;

import app.common2.UrlUtils;
import app.login.UserSession;

public class DeepLinkHandler {

    /**
     * The link waiting for login. Null or empty means none is pending.
     */
    public static String pendingUrl;
    /**
     * Last clearing task posted. It is removed before any new one is posted, so at most one can be
     * pending.
     */
    public static Runnable clearTask;

    /**
     * Cancels the earlier clear first, then posts a new one only while a URL is pending. With
     * delay 0 it runs on a later turn of the main loop.
     */
    public static void scheduleClearPending(int delay) {
        if (clearTask != null) {
            MainHandler.getInstance().removeCallbacks(clearTask);
        }
        if (!TextUtils.isEmpty(pendingUrl)) {
            clearTask = new Runnable() {
                @Override
                public void run() {
                    pendingUrl = "";
                }
            };
            MainHandler.getInstance().postDelayed(clearTask, delay);
        }
    }
    /**
     * Finishes the activity and returns true when it is a second launcher start on top of an
     * existing task, or when its intent was brought to front. Otherwise it returns false and
     * leaves the activity running.
     */
    public static boolean finishDuplicateLaunch(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            if (!activity.isTaskRoot()) {
                final String intentAction = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                    activity.finish();
                    return true;
                }
            }
            // 防止重复打开新的启动流程
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                activity.finish();
                return true;
            }
        }
        return false;
    }

    public static void savePendingUrl(String url) {
        pendingUrl = url;
        // 5 × 60 × 1000 = 300,000 ms, or five minutes. Each new save restarts this window.
        scheduleClearPending(5 * 60 * 1000);
    }

    /**
     * An empty Intent has no data, so the posted task falls back to pendingUrl.
     */
    public static void openPendingUrl(Activity activity) {
        if (!TextUtils.isEmpty(pendingUrl)) {
            handleDeepLink(activity, new Intent());
        }
    }

    public static void handleDeepLink(final Activity activity, final Intent intent) {
        if (!UserSession.getInstance().isLogin()) {
            //处理登录后需要继续的动作，支持deeplink跳转
            Uri data = intent.getData();
            if (data != null) {
                savePendingUrl(data.toString());
            }
        } else {
            // Runs 500 ms later on the main handler. The intent and pendingUrl are read when the
            // task runs, not when it is posted.
            Runnable task = new Runnable() {
                @Override
                public void run() {
                Uri data = intent.getData();
                if (data == null && !TextUtils.isEmpty(pendingUrl)) {
                    try {
                        data = Uri.parse(pendingUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (data != null && !TextUtils.isEmpty(data.toString())) {
                    String url = data.toString();
                    String host = data.getHost();
                    // Route only links with a dotted host or a "cmd" parameter
                    boolean canRoute = !TextUtils.isEmpty(host) && host.indexOf(".") > 0 ||
                            !TextUtils.isEmpty(UrlUtils.getUrlParam(url, "cmd"));
                    if (!canRoute) {
                        return;
                    }
                    url = RouterUtils.changeUrlScheme("", url);
                    Router.getInstance().build(url).navigation(activity);
                }
                // Clears right away after a routing attempt, or when there was no link at all.
                clearPendingAfter(0);
                }
            };
            MainHandler.getInstance().postDelayed(task, 500);
        }
    }

    public static void clearPendingAfter(int delay) {
        scheduleClearPending(delay);
    }

}
