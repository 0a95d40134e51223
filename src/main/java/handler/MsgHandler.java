package handler;

import java.io.Serializable;

import push3.PushMessage;

/**
 * A push message's own click handler; false hands the message on to MsgNotifyConfig's handlers.
 * Serializable, as it travels with the message.
 */
public interface MsgHandler extends Serializable {

    boolean handleMsg(PushMessage msg);
}
