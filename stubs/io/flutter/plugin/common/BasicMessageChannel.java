/* Stand-in for the Flutter engine's embedding API (the Flutter engine can't be had): channels hand calls to the handlers set on them through the BinaryMessenger, in-process. */
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public void setMessageHandler(final MessageHandler<T> handler) {
        messenger.setHandler(name, handler == null ? null : message -> {
            Object[] messageAndReply = (Object[]) message;
            handler.onMessage((T) messageAndReply[0], (Reply<T>) messageAndReply[1]);
            return null;
        });
    }

    public void send(T message) {
        send(message, null);
    }

    public void send(T message, Reply<T> callback) {
        messenger.send(name, new Object[]{message, callback});
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
