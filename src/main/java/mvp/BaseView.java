package mvp;

import android.content.Context;

import com.quarinex.component.dialog.KidDialogFragment;

import base.view.PageLifecycle;

/**
 * The view side of the basic page presenter: loading and login dialogs, and opening login.
 */
public interface BaseView extends PageLifecycle {

    Context provideContext();

    /**
     * The page id that login events carry back.
     */
    int provideId();

    /**
     * Opens the login page for the first time.
     */
    void firstLogin(int eventid, int code);

    /**
     * Asks the user to log in again.
     */
    void showLoginDialog(int eventid, int code);

    void showLoadingDialog(KidDialogFragment dialog);
}
