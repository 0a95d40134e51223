/*
 * Connects the speak pipeline to push delivery. The constructor starts a single-thread scheduler
 * that runs JaldaLiaTask every 10 s, and it reloads the spoken ids saved for the logged-in user so
 * those messages are not spoken again. isSpeakEnabled turns each non-default push into a
 * JaldaLiaModel and queues it. onMessageReceived sends the user to the message's jump URL.
 */
package app.jaldalia;

import android.content.Context;
import android.text.TextUtils;

import app.login.UserSession;
import app.push.speak.SpeakNotifier;
import app.push.speak.SpeakPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.common.jaldalia.model.JaldaLiaModel;
import com.quarinex.kidpush.model.KidPushResponse;
import com.quarinex.router.Router;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import push2.PushCallback;

/**
 * Function:
 * 推送播报
 */

public class JaldaLiaService2 implements PushCallback {
    /**
     * Single thread, so at most one JaldaLiaTask runs at a time; the first run comes 100 ms after
     * construction.
     */
    private ScheduledExecutorService scheduler;
    private JaldaLiaTask pushTask = new JaldaLiaTask();


    public JaldaLiaService2() {
        // BargainDetail is passed as the thread factory for the scheduler thread.
        scheduler = Executors.newSingleThreadScheduledExecutor(new BargainDetail());
        //每隔10s执行一次播报
        scheduler.scheduleAtFixedRate(pushTask, 100L, 10000L, TimeUnit.MILLISECONDS);
        // Reads the JSON id list that JaldaLiaManager saves under the same user id.
        String json = SpeakPreferences.getStringOrNull(UserSession.getInstance().getLsLoginInfoModel().getUserId());
        if (!TextUtils.isEmpty(json)) {
            try {
                // A malformed saved list is ignored and the spoken list stays as it was.
                List<String> ids = new Gson().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
                if (ids != null && ids.size() > 0) {
                    JaldaLiaState.getInstance().getSpeakedMessage().addAll(ids);
                }

            } catch (Exception e) {
            }
        }

    }


    @Override
    public void onMessageReceived(int pos, Context context, KidPushResponse kidPushResponse) {
        if (kidPushResponse == null) {
            return;
        }
        //跳转
        String jumpUrl = kidPushResponse.getJumpUrl();
        // A null jump URL is routed as an empty string.
        if (jumpUrl == null) {
            jumpUrl = "";
        }
        Router.getInstance().build(jumpUrl).navigation(context);

    }

    /**
     * Always returns false: the message is only queued here and is spoken later by JaldaLiaTask.
     */
    @Override
    public boolean isSpeakEnabled(String type, String jsonContent) {
        // Pushes of type "default" are never queued.
        if (TextUtils.equals(type, "default")) {
            return false;
        }
        //解析推送消息
        JaldaLiaModel jaldaLiaModel = SpeakNotifier.parseOrderModel(jsonContent, type, false);
        //加入播报队列
        try {
            JaldaLiaState.getInstance().getQueue().put(jaldaLiaModel);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        return false;
    }
}
