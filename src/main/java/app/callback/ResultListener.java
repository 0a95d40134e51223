package app.callback;

/** The listener of the report entry of the tools page, handed to each tools tab and item view: onResult gets the clicked place's report text. */
public interface ResultListener {
    void onResult(String result);
}
