/*
 * Declares how a screen shows an error dialog, either from a message or from a prepared
 * BaseDialogFragment, how it hides it, and whether the dialog dismisses on its own.
 */
package dialog;

import com.quarinex.common.dialog.BaseDialogFragment;

import listener.DismissListener;

public interface ErrorDialogHandler {

    void showErrorDialog(String message);

    void showErrorDialog(String message, int type);

    void showErrorDialog(BaseDialogFragment dialog);

    void showErrorDialog(String message, DismissListener dismissListener);

    void showErrorDialog(String message, int type, DismissListener dismissListener);

    void hideErrorDialog();

    boolean isAutoDismissErrorDialog();
}
