package app.h5.bridge;

import app.h5.H5WebViewProvider;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.h5.event.H52NativeEvent;

import org.json.JSONException;

public interface NativeHandler {
    /**
     * Interface fields are implicitly static and final.
     */
    public static String SEPARATOR = "::";

    /**
     * JSON errors are thrown to the caller instead of being handled here.
     */
    public String handleEvent(@NonNull AppCompatActivity activity, @NonNull H52NativeEvent event, H5WebViewProvider.NativeEventListener eventListener) throws JSONException;

    /**
     * The event code (or codes, joined by SEPARATOR) the handler answers when looked up by name; a
     * handler that a dispatcher calls directly has none.
     */
    @NonNull
    default String getName() {
        return NativeNames.emptyName(this);
    }

}
