package push2;

import android.content.Context;

import com.quarinex.kidpush.model.KidPushResponse;

/**
 * PushManager forwards notification clicks and speech checks to this interface.
 */
public interface PushCallback {
    /**
     * @param cmd       push 消息分区
     */
    void onMessageReceived(int cmd, Context context, KidPushResponse resonpose);

    /**
     * @return true 开启声音; false:关闭声音
     */
    boolean isSpeakEnabled(String cmd, String ptype);
}
