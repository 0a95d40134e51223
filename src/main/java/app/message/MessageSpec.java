/*
 * Contract for a message described by an int type and text.
 */
package app.message;

public interface MessageSpec {

    int getMessageType();

    String getMessageText();
}
