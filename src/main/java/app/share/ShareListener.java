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
}
