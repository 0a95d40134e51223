package dialog;

/**
 * The buttons of a live screen's prompt: confirm (whose default is the prompt's one action, onAction)
 * and cancel. Callers override what they need.
 */
public abstract class ActionListener {

    public void onAction() {
    }

    public void onConfirm() {
        onAction();
    }

    public void onCancel() {
    }
}
