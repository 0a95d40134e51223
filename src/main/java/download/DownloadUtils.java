/*
 * Static helper; reportEvent takes a listener and a URL, and its body is empty.
 */
package download;

public final class DownloadUtils {


    public static void reportEvent(DownloadListener2 downloadListener, String url) {
    }
}
