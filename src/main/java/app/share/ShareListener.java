package app.share;

/**
 * Hears how a share through a channel ended. The share dialog implements the onShare* forms; the
 * channels that report through the notify* forms reach the same methods.
 */
public interface ShareListener {

    /** Shared; needClose also tells the user so. */
    void onShareSuccess(boolean needClose);

    /** Not shared; error also tells the user so. */
    void onShareFail(boolean error);

    void onShareCancel();

    /** The channel is done and the dialog can go. */
    void onShareDone();

    void finishShare();

    /** The user picked the channel; the share has not run yet. */
    default void onShareClick() {
    }

    default void notifyResult(boolean needClose) {
        onShareSuccess(needClose);
    }

    default void notifyError(boolean error) {
        onShareFail(error);
    }

    default void notifyCancel() {
        onShareCancel();
    }

    default void notifyDismiss() {
        onShareDone();
    }

    /** The share could not go on (no screen to run in, or its stream failed); error also tells the user. */
    default void onShareFinished(boolean error) {
        onShareFail(error);
    }

    /** The other app's reply came back: the channel is done. */
    default void onShareResult() {
        onShareDone();
    }

    /** Handed to the other app. */
    default void onShareSent(boolean needClose) {
        onShareSuccess(needClose);
    }
}
