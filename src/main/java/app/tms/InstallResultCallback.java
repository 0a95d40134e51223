/*
 * Receives the outcome of TmsManager.pollUpdateResult on its background polling thread.
 */
package app.tms;

import org.json.JSONObject;

public interface InstallResultCallback {
    void onSuccess(final JSONObject val);

    void onError(final int val);
}
