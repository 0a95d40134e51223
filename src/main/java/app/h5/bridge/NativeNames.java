/*
 * Supplies NativeHandler's default name, which ignores the handler argument and is the same for
 * every handler.
 */
package app.h5.bridge;

import androidx.annotation.NonNull;

public final class NativeNames {

    @NonNull
    public static String emptyName(NativeHandler handler) {
        return "";
    }
}
