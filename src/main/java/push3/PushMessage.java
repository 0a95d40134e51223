/*
 * Read-only view of a push message, including its handler and replace flag; it extends
 * Serializable, so every implementation is serializable too.
 */
package push3;

import java.io.Serializable;

import handler.MsgHandler;

/**
 * 推送消息
 *
 */
public interface PushMessage extends Serializable {

    int getMsgId();

    String getType();

    String getPushContent();

    String getJumpType();

    String getJumpUrl();

    String getPushTitle();

    MsgHandler getMsgHandler();

    boolean isReplace();
}
