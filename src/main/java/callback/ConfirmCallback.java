package callback;

/**
 * The choice made in a confirm dialog: the confirm button, or the cancel button.
 */
public interface ConfirmCallback {

    void onConfirm();

    default void onCancel() {
    }
}
