package listener;

import android.os.Parcel;

import device.msg.HandlerProxy;

/**
 * A listener of the terminal device layer, registered with the master control client under its
 * event id. Each parcel the master control sends for that id reaches {@link #handle}, which runs
 * dispatch on the listener's HandlerProxy when it has one, else on the calling thread. dispatch,
 * onResult, handleEvent, onReply and onResponse hand on to each other in that order, so a
 * subclass overrides the one it reads with.
 */
public abstract class BaseListener {

    public HandlerProxy handler;

    /**
     * The client package the listener was registered for.
     */
    public String packageName;

    public boolean persistent;

    public BaseListener() {
    }

    public BaseListener(HandlerProxy handler) {
        this.handler = handler;
    }

    public abstract int getEventId();

    /**
     * Callbacks then run on the main looper.
     */
    public void initHandler() {
        handler = new HandlerProxy();
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Runs r on the listener's handler, or at once when it has none.
     */
    public void initialize() {
        initHandler();
    }

    /**
     * Takes the listener off the master control; a listener that knows its client overrides it.
     */
    public void unregister() {
    }

    public final void post(Runnable r) {
        if (handler == null) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    public final void handle(final Parcel data) {
        post(new Runnable() {
            @Override
            public void run() {
                dispatch(data);
            }
        });
    }

    public void dispatch(Parcel data) {
        onResult(data);
    }

    public void onResult(Parcel data) {
        handleEvent(data);
    }

    public void handleEvent(Parcel data) {
        onReply(data);
    }

    public void onReply(Parcel data) {
        onResponse(data);
    }

    public void onResponse(Parcel data) {
    }

    public void onBegin() {
    }

    public void onStop() {
        onCancel();
    }

    public void onCancel() {
        stop();
    }

    public void stop() {
    }

    /**
     * Marks a listener that stays registered between events.
     */
    public void setPersistent() {
        persistent = true;
    }

    public void onInterrupt() {
    }

    /**
     * Taken off its binder: the wait for the event ends.
     */
    public void onRemove() {
        onStop();
    }

    /**
     * Its client logged out: a running transaction is interrupted.
     */
    public void onRelease() {
        onInterrupt();
    }
}
