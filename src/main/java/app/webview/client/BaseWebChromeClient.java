package app.webview.client;

import android.webkit.WebChromeClient;

import com.valvoza.shop.webcore.core.webclient.webchromeclient.AgentChromeClient;
import com.valvoza.shop.webcore.core.webview.ICustomWebView;

/**
 * The platform web view's chrome client as a hook: it keeps the agent client and the web view it is
 * bound to (the web view is hidden while a video is full screen) and the client set beside it.
 */
public class BaseWebChromeClient extends WebChromeClient {
    public AgentChromeClient agentChromeClient;
    public ICustomWebView webView;
    public WebChromeClient client;

    public void bindWebView(AgentChromeClient agentChromeClient, ICustomWebView webView) {
        this.agentChromeClient = agentChromeClient;
        this.webView = webView;
    }

    public void bindClient(WebChromeClient webChromeClient) {
        this.client = webChromeClient;
    }
}
