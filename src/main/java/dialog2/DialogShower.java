/*
 * Keeps one PickBaseDialog showing at a time: the dialog in a static one-element slot is dismissed
 * if it is still added and visible, then replaced by the new one, which is shown; calls are
 * synchronized on the class.
 */
package dialog2;

import androidx.fragment.app.FragmentManager;

import com.quarinex.home.tools.PickBaseDialog;

public class DialogShower {

    private static PickBaseDialog[] dialogSlot = new PickBaseDialog[1];

    public static synchronized void showDialog(PickBaseDialog pickBaseDialog, FragmentManager fragmentManager, String dialogType) {
        if (dialogSlot.length == 1) {
            PickBaseDialog existedDialog = dialogSlot[0];
            if (existedDialog != null && existedDialog.isAdded() && existedDialog.isVisible()) {
                existedDialog.dismiss();
            }
        }
        dialogSlot[0] = pickBaseDialog;
        pickBaseDialog.show(fragmentManager, dialogType);
    }

}
