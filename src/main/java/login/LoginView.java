package login;

import android.content.Context;

/**
 * A page that needs the user logged in: it can send the user to log in again.
 */
public interface LoginView extends ReLoginable {

    Context getContext();
}
