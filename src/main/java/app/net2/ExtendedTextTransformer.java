package app.net2;

import tracking.KibanaLogger;

public interface ExtendedTextTransformer extends TextTransformer {
    public void release();
    public KibanaLogger getSource();

    /** The logger, under the name KidInternal asks for. */
    default KibanaLogger getKibanaer() {
        return getSource();
    }

    /** A request URL as the current config maps it, under the names the interceptors use. */
    default String convertUrl(String url) {
        return encode(url);
    }

    default String resolveUrl(String url) {
        return encode(url);
    }

    /** A router path or link as the current config maps it, under the names the router's services use. */
    default String convertRoute(String path) {
        return encode(path);
    }

    default String getRouteUrl(String path) {
        return encode(path);
    }
}
