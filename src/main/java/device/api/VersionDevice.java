/*
 * Declares a destroyable version source with a String getter, a refresh call and a setter for an
 * Android Handler.
 */
package device.api;

import android.os.Handler;

public interface VersionDevice extends Destroyable {

    public static final int VER_ONE = 1;
    public static final int VER_TWO = 2;
    public static final int VER_THREE = 3;
    public static final int VER_NONE = 0;

    public void setCallbackHandler(Handler h);

	public String getVersion();

    public void refreshVersion();

}
