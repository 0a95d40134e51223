package sn;

/**
 * A message body that is kept and sent as text (ChatMsgBody): persistent gives its stored form, dePersistent reads
 * one back, buildSendContent gives the text to send.
 */
public interface Persistable {
    Object persistent();

    void dePersistent(String data);

    String buildSendContent();
}
