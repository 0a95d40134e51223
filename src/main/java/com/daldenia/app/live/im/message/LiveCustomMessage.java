package com.daldenia.app.live.im.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.kidgroupchat.external.GoSocketMessage;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

/**
 * A room message of a type (mType: event_enter, notice_online_user, forward_msg...) with its data
 * (message). Its body is the JSON {"type", "data", "channel", "user_id", "nick_name", "avatar"};
 * the data of an event is the JSON of a LiveEventMessage (mEventMessage), whose content is also the
 * text of its chat row (the bridge's c).
 */
public class LiveCustomMessage extends LiveMessage {
    public String mType;
    public LiveEventMessage mEventMessage;

    @Override
    public void parseMessage(V2TIMMessage timMessage, GoSocketMessage socketMessage) {
        String body = null;
        if (timMessage != null && timMessage.getData() != null) {
            body = new String(timMessage.getData(), StandardCharsets.UTF_8);
        } else if (socketMessage != null) {
            body = socketMessage.getMsg();
            channel = 1;
        }
        if (body == null) return;
        JSONObject json;
        try {
            json = JSON.parseObject(body);
        } catch (Exception e) {
            return;
        }
        if (json == null) return;
        mType = json.getString("type");
        message = json.getString("data");
        if (json.containsKey("channel")) {
            channel = json.getIntValue("channel");
        }
        if (json.containsKey("user_id") && getMessageUserInfo() == null) {
            setUserProfile(json.getString("user_id"), json.getString("nick_name"), json.getString("avatar"));
        }
        if (mType != null && mType.startsWith("event_") && message != null && message.trim().startsWith("{")) {
            try {
                mEventMessage = JSON.parseObject(message, LiveEventMessage.class);
                mBridgeMessage = new LiveBridgeMessage();
                mBridgeMessage.setC(mEventMessage.getContent());
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public V2TIMMessage generateMessage() {
        JSONObject json = new JSONObject();
        json.put("type", mType);
        json.put("data", mEventMessage != null ? JSON.toJSONString(mEventMessage) : message);
        json.put("channel", channel);
        return V2TIMManager.getMessageManager().createCustomMessage(json.toJSONString().getBytes(StandardCharsets.UTF_8));
    }
}
