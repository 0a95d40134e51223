/*
 * Contract shared by the card drivers here: presence check, deactivation, device name and driver
 * name.
 */
package app.card;

import com.landicorp.android.eptapi.exception.RequestException;

public interface CardDriver {
    void deactivate() throws RequestException;

    boolean exists() throws RequestException;

    String getDeviceName();

    String getDriverName();
}
