/*
 * Contract for a sharing channel: a name, enable and debug switches, binding an activity, an
 * availability check, a scene request answered with ApiResponse through HttpService.Callback,
 * sharing a MessageInfo2 and sending a MessageContent.
 */
package app.data;

import android.app.Activity;
import android.content.Context;

import app.network2.HttpService;

public interface ShareService {
    String getName();
    void setEnabled(Context context, boolean enable);
    boolean isEnabled(Context context);
    void setDebug(Context context, boolean isDebug);
    void bindActivity(Activity activity);
    boolean isAvailable(Context context);
    void requestScene(SceneRequest body, HttpService.Callback<ApiResponse> callback);

    /**
     * 分享
     *
     * @param context     上下文
     * @param messageInfo 分享出去的内容
     */
    void share(Context context, MessageInfo2 messageInfo);

    /**
     * 发送消息
     *
     * @param context        上下文
     * @param messageContent 发送出去的内容
     */
    void sendMessage(Context context, MessageContent messageContent);
}
