/*
 * Group chat session on the V2TIM IM SDK. enterGroup asks for the joined groups and quits every
 * one except chatId, and also joins chatId, reporting the outcome to both the caller's callback
 * and the session listener. sendMessage2 turns a LiveMessage into an SDK message and sends it to
 * the group. leaveGroup quits the group, and receiveMessage relays incoming messages. Join, quit
 * and send outcomes go to ArrayUtils.reportEvent along with chatInfo's config.
 */
package app.live.im;

import android.text.TextUtils;

import app.live.listener.LiveChatManager;
import app.live.util.ArrayUtils;

import com.daldenia.app.live.im.message.ILiveMessage;
import com.daldenia.app.live.im.message.LiveMessage;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

public class GroupChatSession extends BaseChatSession {

    public static final String TAG = "e";

    /**
     * Supplies the getChatConfig() value that is passed along with every event reported from this
     * session.
     */
    public LiveChatManager chatInfo;

    public GroupChatSession(LiveChatManager chatInfo, String chatIdValue) {
        super(chatIdValue);
        this.chatInfo = chatInfo;
    }

    @Override
    public void enterGroup(V2TIMCallback callback) {
        // An empty chat id ends the call without invoking the callback or the listener, so the
        // caller hears nothing.
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        //退出已经加入的群聊
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                // A null or empty list, or a failed lookup, leaves every joined group in place.
                // The result of each quit is ignored.
                if (v2TIMGroupInfos != null && v2TIMGroupInfos.size() != 0) {
                    for (V2TIMGroupInfo info : v2TIMGroupInfos) {
                        if (TextUtils.equals(chatId, info.getGroupID())) {
                            //当前群已经加入了，则不用再退群
                            continue;
                        }
                        quitGroupOf(GroupChatSession.this, info.getGroupID(), new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(int code, String desc) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });

        // The join starts right after the joined-group request, without waiting for it; the empty
        // string is the join message.
        V2TIMManager.getInstance().joinGroup(chatId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ArrayUtils.reportEvent("event_entergroup", "success", chatInfo.getChatConfig());
                if (callback != null) {
                    callback.onSuccess();
                }

                if (listener != null) {
                    listener.onEnterGroupSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The callback gets onError only for other codes. For 10013 it gets onSuccess
                // alone.
                ArrayUtils.reportEvent("event_entergroup", "errorCode: " + errorCode + "; errorMsg: " + errorMsg, chatInfo.getChatConfig());
                if (callback != null && errorCode != 10013) {
                    callback.onError(errorCode, errorMsg);
                }

                // 10013 ：已经加群了，这个就不用算作进群失败了，所以需要刷新
                if (errorCode == 10013) {
                    // Error 10013 takes the same success path as onSuccess for both the callback
                    // and the listener, but the event is still reported with the error text.
                    if (callback != null) {
                        callback.onSuccess();
                    }

                    if (listener != null) {
                        listener.onEnterGroupSuccess();
                    }
                } else {
                    if (listener != null) {
                        listener.onEnterGroupError(errorCode, errorMsg);
                    }
                }
            }
        });
    }

    @Override
    public void leaveGroup() {
        // As in enterGroup, an empty chat id returns silently.
        if (TextUtils.isEmpty(chatId)) {
            return;
        }

        // Quit results only reach the log and the event report; the listener is not told about
        // leaving.
        V2TIMCallback v2TIMCallback = new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ArrayUtils.log(TAG, " quitGroup");
                ArrayUtils.reportEvent("event_quitgroup", "success", chatInfo.getChatConfig());
            }

            @Override
            public void onError(int code, String desc) {
                ArrayUtils.log(TAG, "quitGroup  code = " + code + " desc = " + desc);
                ArrayUtils.reportEvent("event_quitgroup", "errorCode: " + code + "; errorMsg: " + desc, chatInfo.getChatConfig());
            }
        };
        quitGroup2(chatId, v2TIMCallback);
    }

    @Override
    public void sendMessage2(LiveMessage liveMessage) {
        // generateMessage builds the SDK message. A null result drops the send with no listener
        // callback and no report.
        V2TIMMessage v2TIMMessage = liveMessage.generateMessage();
        if (v2TIMMessage == null) return;
        // chatId is passed as the group id with a null receiver, so the message goes to the group;
        // offline push info is null.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage,
                null,
                chatId,
                0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // The SDK message's timestamp and the message itself are stored on
                        // liveMessage before the listener is told.
                        liveMessage.setMessageTime(v2TIMMessage.getTimestamp());
                        liveMessage.timMessage = v2TIMMessage;
                        if (listener != null) {
                            listener.onSendMessageSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (listener != null) {
                            listener.onSendMessageError(code, desc);
                        }
                        ArrayUtils.reportEvent("event_sendmessage", "errorCode: " + code + "; errorMsg: " + desc, chatInfo.getChatConfig());
                    }
                });
    }

    public V2TIMConversation getConversation() {
        // The conversation is looked up once and cached in the base field. An empty chatId returns
        // null without caching, so a later call tries again.
        if (conversation != null) {
            return conversation;
        }

        if (TextUtils.isEmpty(chatId)) {
            return null;
        }

        if (conversation == null) {
            conversation = V2TIMManager.getConversationManager().getConversation(chatId);
        }
        return conversation;
    }

    @Override
    public void receiveMessage(ILiveMessage message) {
        // Incoming messages are only passed on; with no listener set they are dropped.
        if (listener != null) {
            listener.receiveMessage(message);
        }
    }

    /**
     * Static entry used from the anonymous callback in enterGroup to quit another group through
     * this session.
     */
    public static void quitGroupOf(GroupChatSession gi, String groupId, V2TIMCallback callback) {
        gi.quitGroup2(groupId, callback);
    }

    /**
     * Both leaveGroup and the group cleanup in enterGroup end here; it adds no checks before the
     * SDK quit.
     */
    public final void quitGroup2(String groupId, V2TIMCallback callback) {
        V2TIMManager.getInstance().quitGroup(groupId, callback);
    }
}
