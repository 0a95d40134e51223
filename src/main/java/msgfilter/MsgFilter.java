package msgfilter;

import push3.PushMessage;

/**
 * Decides whether a message is shown; MsgNotifyConfig asks every filter in turn.
 */
public interface MsgFilter {

    boolean accept(PushMessage message);
}
