package liveim;

import android.content.Context;

import com.daldenia.app.live.im.model.LiveUserInfo;

import app.live.listener.ChatConfig;

/**
 * The chat settings of a live room as the room's presenter builds them: the IM app, the room's
 * group, the user and signature, the role, and whether the room is watched as a replay.
 */
public class LiveChatConfig extends ChatConfig {
    public boolean replay;

    public LiveChatConfig(Builder builder) {
        super(builder.config);
        this.replay = builder.replay;
    }

    public boolean isReplay() {
        return replay;
    }

    public static class Builder {
        final ChatConfig.Builder config = new ChatConfig.Builder();
        boolean replay;

        public Builder appId(int appId) {
            config.setAppId(appId);
            return this;
        }

        public Builder token2(String token) {
            config.setToken(token);
            return this;
        }

        public Builder groupId(String groupId) {
            config.setChatId(groupId);
            return this;
        }

        public Builder groupType(String groupType) {
            config.setChatType(groupType);
            return this;
        }

        public Builder context(Context context) {
            config.setContext(context);
            return this;
        }

        public Builder userInfo(LiveUserInfo userInfo) {
            config.setUserInfo(userInfo);
            return this;
        }

        public Builder userSig(String userSig) {
            config.setUserSig(userSig);
            return this;
        }

        public Builder replay(boolean replay) {
            this.replay = replay;
            return this;
        }

        public Builder roleType(int roleType) {
            config.setRoleType(roleType);
            return this;
        }

        public Builder activityId(String activityId) {
            config.setActivityId(activityId);
            return this;
        }

        public LiveChatConfig build() {
            return new LiveChatConfig(this);
        }
    }
}
