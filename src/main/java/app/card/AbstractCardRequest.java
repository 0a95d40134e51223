/*
 * Sends card payloads to the master control service, either blocking through transceive or
 * asynchronously through send, addressed by packageName. Each request parcel carries two byte
 * arrays: the card name, then the data. For async calls, the listener's ObjectRegistry entry acts
 * as a per-instance lock. send refuses while an entry exists, and cancel, which onReply calls
 * before dispatching the reply, removes the entry and hands the listener back to the client.
 */
package app.card;

import android.os.Parcel;
import android.text.TextUtils;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;

import device.msg.ByteUtils2;
import listener.BaseListener;
import runtime.MasterControlClient;
import runtime.ObjectRegistry;

public abstract class AbstractCardRequest<T extends AbstractCardRequest.CardRequestListener> implements
        CardTransmitter<T> {
    /**
     * Request code used by send; syncCode is the one transceive uses.
     */
    public int asyncCode;
    /**
     * Registry id of the pending async listener; send and cancel act on it only through
     * ObjectRegistry lookups, so the value left behind after cancel finds nothing.
     */
    public int listenerId = 0;
    public int syncCode;
    public String cardName;
    public String packageName;

    public static abstract class CardRequestListener extends TransmitListener {
        public String requestTag = null;
        public AbstractCardRequest<? extends CardRequestListener> owner;

        public abstract void onError(int code);

        public abstract void onSuccess(byte[] data);

        /**
         * Decides which reply codes reach onSuccess; subclasses may widen it, as CpuCardListener
         * does for 231.
         */
        public boolean isSuccessCode(int code) {
            return code == 0;
        }

        // Only replies tagged with this listener's card name are handled.
        public final void handleReply(Parcel reply) {
            // Reply layout is tag string, int code, then a byte array that is read only on
            // success. An empty or mismatched tag leaves the rest unread and calls neither
            // callback.
            String tag = reply.readString();
            if (!TextUtils.isEmpty(tag) && tag.equals(requestTag)) {
                int code = reply.readInt();
                if (isSuccessCode(code)) {
                    onSuccess(reply.createByteArray());
                } else {
                    onError(code);
                }
            }
        }

        @Override
        public final void onReply(Parcel reply) {
            AbstractCardRequest<? extends CardRequestListener> owner = this.owner;
            if (owner == null)
                return;
            // Cancelling first frees the owner's registry slot, so a callback can start a new
            // send. This happens even when the tag checked below does not match.
            owner.cancel();
            handleReply(reply);
        }

        public void setOwner(AbstractCardRequest<? extends CardRequestListener> owner) {
            this.owner = owner;
        }

        public final void setRequestTag(String cardName) {
            this.requestTag = cardName;
        }
    }

    public AbstractCardRequest(int asyncCode, int syncCode, String cardName) {
        this(MasterControlClient.getInstance().getClientPackageName(), asyncCode, syncCode, cardName);
    }

    public AbstractCardRequest(String packageName, int asyncCode, int syncCode, String cardName) {
        this.asyncCode = asyncCode;
        this.syncCode = syncCode;
        this.cardName = cardName;
        this.packageName = packageName;
    }

    /**
     * Blocking round trip: the reply must start with an int code, followed by a byte array that is
     * copied into outData whatever the code is.
     */
    public synchronized int transceive(byte[] data, BytesBuffer outData) throws RequestException {
        Parcel inBuffer = Parcel.obtain();
        Parcel outBuffer = Parcel.obtain();
        inBuffer.writeByteArray(ByteUtils2.stringToBytes(cardName));
        inBuffer.writeByteArray(data);
        try {
            MasterControlClient.getInstance()
                    .sendCodeForResult(packageName, syncCode, inBuffer, outBuffer);

            int code = outBuffer.readInt();
            outData.setData(outBuffer.createByteArray());
            return code;
        } finally {
            inBuffer.recycle();
            outBuffer.recycle();
        }
    }

    @Override
    public synchronized void send(byte[] data, T work) throws RequestException {
        // Returns silently for a null listener, or while a listener from an earlier send is still
        // registered.
        if (work == null)
            return;
        Object listener = ObjectRegistry.get(listenerId);
        if (listener != null)
            return;
        // Registering before the send lets the failure path below undo it through cancel.
        listenerId = ObjectRegistry.register(work);
        Parcel inBuffer = Parcel.obtain();
        inBuffer.writeByteArray(ByteUtils2.stringToBytes(cardName));
        inBuffer.writeByteArray(data);

        work.setOwner(this);
        work.setRequestTag(cardName);
        // Same client call InsertCardDriver.addListener makes before sending with a listener;
        // cancel reverses it with the client's addListener.
        MasterControlClient.getInstance().removeListener(packageName, work);
        try {
            MasterControlClient.getInstance().sendCodeWithListener(packageName, asyncCode, inBuffer, work);
        } catch (RequestException e) {
            // Unregisters the listener so a later send is not blocked, then rethrows.
            cancel();
            throw e;
        } finally {
            inBuffer.recycle();
        }
    }

    public synchronized void cancel() {
        // Returns without touching the client when nothing is registered, so a second call does
        // nothing.
        BaseListener listener = ObjectRegistry.remove(listenerId);
        if (listener == null)
            return;
        MasterControlClient.getInstance().addListener(packageName, listener);
    }
}
