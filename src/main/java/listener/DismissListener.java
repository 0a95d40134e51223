package listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Callbacks of an error dialog: shown, dismissed, and the keys pressed while it is up (true when
 * the key was handled).
 */
public interface DismissListener {

    void onDismiss(DialogInterface dialog);

    void onShow(DialogInterface dialog);

    boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event);
}
