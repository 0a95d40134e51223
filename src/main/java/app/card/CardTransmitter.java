/*
 * Defines asynchronous sending of a byte payload to a card, with the reply delivered to a
 * TransmitListener, a BaseListener that AbstractCardRequest specializes to route replies.
 */
package app.card;

import com.landicorp.android.eptapi.exception.RequestException;

import device.msg.HandlerProxy;
import listener.BaseListener;

public interface CardTransmitter<T extends CardTransmitter.TransmitListener> {
    void send(byte[] inBuffer, T work) throws RequestException;

    public static abstract class TransmitListener extends BaseListener {
        public TransmitListener() {
        }

        public TransmitListener(HandlerProxy proxy) {
            super(proxy);
        }
    }
}
