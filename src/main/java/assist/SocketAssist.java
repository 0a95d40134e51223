package assist;

import com.quarinex.kidgosocket.core.channel.SocketHost;

import java.util.Map;

import app.message.Message;
import app.message.MessageEntity;

/**
 * What the socket core asks of the app (SocketConfig.setSocketAssist): the auth message, the host,
 * the conversion of received entities, reconnect rules and logging. AbstractGroupSocketHandler and
 * GroupChatClient implement it.
 */
public interface SocketAssist {

    void registerClasses(Map<String, Class<?>> classMap);

    boolean isReconnectEnabled();

    int getReconnectRatio();

    String getAuthMsg();

    void onError(String msg, Throwable e);

    SocketHost resolveHost(String url, SocketHost sourceHost);

    Message toMessage(MessageEntity response);

    /** The core's log lines go to the app's onError. */
    default void log(String msg, Throwable e) {
        onError(msg, e);
    }
}
