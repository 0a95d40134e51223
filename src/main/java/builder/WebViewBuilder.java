package builder;

import android.app.Activity;

import listener.ProgressListener;

/**
 * What a web view is built with.
 */
public class WebViewBuilder {

    /**
     * The page's activity, its progress listener, and whether the chrome client chooses files (with the
     * chooser's title) and asks for the location permission itself.
     */
    public static class WebViewParams {
        public Activity activity;
        public ProgressListener progressListener;
        public String uploadTitle;
        public boolean fileChooserEnabled;
        public boolean locationEnabled;
    }
}
