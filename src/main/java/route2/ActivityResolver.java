/*
 * Maps a command string to an Activity class, and ActivityRouter treats a null result as no match.
 */
package route2;

import android.app.Activity;

public interface ActivityResolver {

    Class<? extends Activity> resolve(String cmd);
}
