package presenter;

/**
 * What a presenter or a request may ask of any view besides progress, toasts and finishing: to
 * send the user to log in again when the session has expired.
 */
public interface BaseViewCallbacks {

    void reLogin();
}
