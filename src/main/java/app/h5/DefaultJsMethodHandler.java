package app.h5;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.h5.IJsMethod;
import com.quarinex.component.h5.event.H52NativeEvent;
import com.quarinex.component.h5.event.H52NativeEventManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class DefaultJsMethodHandler {

    /**
     * The page's native event answered at once by the first handler of its code; null when none
     * takes it, so callers must handle a null result.
     */
    public static String handleJsMethod(IJsMethod iJsMethod, final Context context, final Bundle bundle) {
        try {
            return H52NativeEventManager.handleEvent((AppCompatActivity) context, toEvent(bundle));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The event a page hands over as a bundle of its fields (code or name, data, msgType, msgId, global).
     */
    public static H52NativeEvent toEvent(Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            json.put(key, bundle.get(key));
        }
        return new H52NativeEvent(json.toString());
    }
}
