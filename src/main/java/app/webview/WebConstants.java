/*
 * Shared string values for the web view: the bundled index page, markers, a broadcast action name
 * and the literal text undefined.
 */
package app.webview;

public class WebConstants {
    public static final String INDEX_URL = "file:///android_asset/index.html";
    public static final String LOCAL_JS = "localjs";
    public static final String BLANK_TARGET = "kwtarget=blank";
    public static final String FINISH_ACTION = "com.daldenia.app.action.finish";
    public static final String UNDEFINED = "undefined";
}
