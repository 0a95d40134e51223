/*
 * Carries the settings one live chat needs: chat and activity ids, chat type, credentials, the
 * user, the Android context, the SDK app id, a role and a streamer flag. Instances are normally
 * made through Builder. Each Builder setter stores one value and returns the builder for chaining,
 * and build() copies every builder field into a new ChatConfig. The no-argument constructor leaves
 * strings and objects null, numbers 0 and streamer false.
 */
package app.live.listener;

import android.content.Context;

import com.daldenia.app.live.im.model.LiveUserInfo;

public class ChatConfig {

    /**
     * Group id for the chat. LiveChatManager enters this group and accepts only incoming SDK
     * messages whose group id equals it.
     */
    public String chatId;
    /**
     * Compared case-sensitively with "Group" when the session is created. Any other value, null
     * included, gives a one-to-one session.
     */
    public String chatType;
    public String token;
    public LiveUserInfo userInfo;
    /**
     * Passed to the SDK login together with the user's id.
     */
    public String userSig;
    /**
     * If null, LiveChatManager.start returns without doing anything.
     */
    public Context context;
    public int appId;

    /**
     * Socket messages are shown only when their room_id equals this value. It is also sent on the
     * socket after authentication.
     */
    public String activityId;

    public String getActivity_id() {
        return activityId;
    }


    public int roleType;
    public boolean streamer;

    public ChatConfig() {
    }

    /**
     * Copies field values, so later builder calls do not change this config. Objects such as
     * userInfo and context are still shared with the builder by reference.
     */
    public ChatConfig(Builder builder) {
        context = builder.context;
        userInfo = builder.userInfo;
        token = builder.token;
        chatId = builder.chatId;
        chatType = builder.chatType;
        userSig = builder.userSig;
        appId = builder.appId;
        streamer = builder.streamer;
        roleType = builder.roleType;
        activityId = builder.activityId;
    }

    public String getChatType() {
        return chatType;
    }

    public int getAppId() {
        return appId;
    }

    public String getChatId() {
        return chatId;
    }

    public String getToken() {
        return token;
    }

    public String getUserSig() {
        return userSig;
    }

    public Context getContext() {
        return context;
    }

    public LiveUserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isStreamer() {
        return streamer;
    }

    public int getRoleType() {
        return roleType;
    }

    public static class Builder {


        public String chatId;
        public String chatType;
        public String token;

        public String activityId;
        public LiveUserInfo userInfo;
        public String userSig;
        public Context context;
        public int appId;

        public int roleType;
        public boolean streamer;

        public Builder() {
        }

        public Builder setRoleType(int roleType) {

            this.roleType = roleType;
            return this;
        }


        public Builder setChatType(String chatType) {
            this.chatType = chatType;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setAppId(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChatId(String chatId) {
            this.chatId = chatId;
            return this;
        }

        public Builder setActivityId(String activity_id) {
            this.activityId = activity_id;
            return this;
        }

        public Builder setUserInfo(LiveUserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStreamer(boolean streamer) {
            this.streamer = streamer;
            return this;
        }

        public Builder setUserSig(String userSig) {
            this.userSig = userSig;
            return this;
        }

        public ChatConfig build() {
            return new ChatConfig(this);
        }
    }
}
