package app.h5;

import android.content.Context;
import android.os.Bundle;

import com.quarinex.component.h5.IJsMethod;

public final class DefaultJsMethodHandler {

    /**
     * Returns null for every method, so callers must handle a null result.
     */
    public static String handleJsMethod(IJsMethod iJsMethod, final Context context, final Bundle bundle) {
        String ret = null;

        return ret;
    }
}
