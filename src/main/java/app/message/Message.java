package app.message;

/**
 * A message the socket layer hands on (MessageDispatcher, MessageListener); MessageEntity is the one
 * the client sends and receives. MessageEntity named it MessageBase.
 */
public interface Message {
}
