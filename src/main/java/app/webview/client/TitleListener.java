package app.webview.client;

/**
 * Told the title a page reports.
 */
public interface TitleListener {
    void onReceiveTitle(String title);
}
