package login;

/**
 * A screen that can send the user to log in again when the server reports the login expired.
 */
public interface ReLoginable {

    void reLogin();
}
