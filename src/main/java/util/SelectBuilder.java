package util;

import printer.PrintCallback;

/** A print's outcome handed to the callback it was made with (nothing when made without one). */
public class SelectBuilder {

    private final PrintCallback callback;

    public SelectBuilder(PrintCallback callback) {
        this.callback = callback;
    }

    public void onFailure(int code, String msg) {
        if (callback != null) {
            callback.onFailure(code, msg);
        }
    }
}
