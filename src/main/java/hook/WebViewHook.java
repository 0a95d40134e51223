package hook;

/**
 * A web view client that takes part in the back key: true when it used the press itself.
 */
public interface WebViewHook {
    boolean handleBackPressed();
}
