package msgfilter;

import push3.PushMessage;

/**
 * A handler of clicked messages kept by MsgNotifyConfig; false stops the ones after it.
 */
public interface MsgHandler {

    boolean handle(PushMessage message);
}
