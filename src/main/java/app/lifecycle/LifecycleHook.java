/*
 * Contract pairing a JsParam callback hook with handling of an Activity.
 */
package app.lifecycle;

import android.app.Activity;

import params.JsParam;

public interface LifecycleHook {

    JsParam getCallbackHook();

    void handleActivity(Activity activity);
}
