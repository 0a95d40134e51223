/*
 * Public entry point for a live chat; each call is forwarded to one LiveChatManager built from the
 * config. Typical use is to add listeners and call start(), which initializes the SDK and logs in;
 * joining the group and loading history then follow on their own. After destroy() the manager is
 * dropped, so every later call does nothing, getToken2 returns null and getLoginState returns
 * LOGGED_OUT.
 */
package app.live.listener;

import com.daldenia.app.live.im.message.ILiveMessage;
import com.daldenia.app.live.im.message.LiveMessage;

import org.jetbrains.annotations.NotNull;

public class LiveChat {

    public LiveChatManager manager;

    /**
     * Only builds the manager. No SDK or socket work happens until start().
     */
    public LiveChat(@NotNull ChatConfig config) {
        manager = new LiveChatManager(config);
    }

    /**
     * 添加链接回调
     */
    public void addConnectionListener(ConnectionListener connectionListener) {
        if (manager != null) {
            manager.addConnectionListener(connectionListener);
        }
    }

    /**
     * 直播间回调
     */
    public void addSessionListener(SessionListener roomListener) {
        if (manager != null) {
            manager.addSessionListener(roomListener);
        }
    }

    /**
     * 消息回调
     */
    public void addMessageListener(MessageListener messageListener) {
        if (manager != null) {
            manager.addMessageListener(messageListener);
        }
    }

    /**
     * 获取当前Token
     */
    public String getToken2() {
        // Returns null after destroy, or when no token was configured.
        return (manager != null && manager.getChatConfig() != null) ? manager.getChatConfig().getToken() : null;
    }

    /**
     * 销毁聊天室
     * 移除监听,退出群聊并登出
     */
    public void destroy() {
        if (manager != null) {
            manager.destroy();
            // Cleared so this instance cannot be reused. A new LiveChat is needed to chat again.
            manager = null;
        }
    }

    /**
     * 获取指定消息前格式化的消息，用于上拉历史消息
     * @param message  指定消息
     * @param messageHistoryCallback 结果回调
     */
    public void loadHistoryBefore(ILiveMessage message, MessageHistoryCallback messageHistoryCallback) {
        if (manager != null) {
            manager.loadHistoryBefore(message, messageHistoryCallback);
        }
    }

    /**
     * 初始化SDK、登录并注册群聊监听
     */
    public void start() {
        if (manager != null) {
            manager.start();
        }
    }

    /**
     * 加载离线消息
     */
    public void getOfflineMessage() {
        if (manager != null) {
            manager.getOfflineMessage();
        }
    }

    /**
     * 正常加入聊天室方法
     * 自动获取离线消息
     */
    public void joinChat() {
        if (manager != null) {
            // Creates the session if needed and enters the group. Recent history loads once
            // entering succeeds.
            manager.joinChat();
        }
    }

    /**
     * 登录方法
     */
    public void login() {
        if (manager != null) {
            // Logs in again with the config's user id and signature. The SDK must already have
            // been initialized by start().
            manager.loginWithConfig();
        }
    }

    /**
     * 移除链接回调
     */
    public void removeConnectionListener(ConnectionListener connectionListener) {
        if (manager != null) {
            manager.removeConnectionListener(connectionListener);
        }
    }

    /**
     * 移除直播间回调
     */
    public void removeSessionListener(SessionListener roomListener) {
        if (manager != null) {
            manager.removeSessionListener(roomListener);
        }
    }

    /**
     * 移除消息回调
     */
    public void removeMessageListener(MessageListener messageListener) {
        if (manager != null) {
            manager.removeMessageListener(messageListener);
        }
    }

    /**
     * 发送消息
     *
     * @param message 消息body
     */
    public void sendMessage(LiveMessage message) {
        if (manager != null) {
            manager.sendMessage(message);
        }
    }

    public int getLoginState() {
        // Reports LOGGED_OUT once the chat has been destroyed.
        return manager != null ? manager.getLoginState() : LoginState.LOGGED_OUT;
    }
}
