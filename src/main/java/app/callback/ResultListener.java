package app.callback;

/** The listener of the report entry of the tools page, handed to each tools tab and item view. */
public interface ResultListener {
}
