/*
 * Int login-state constants; source retention means the annotation is checked only at compile
 * time.
 */
package app.live.listener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoginState {
    int LOGGED_OUT = 0;
    int LOGGING_IN = 1;
    int LOGGED_IN = 2;
}
