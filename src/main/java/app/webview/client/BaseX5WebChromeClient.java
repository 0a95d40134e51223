package app.webview.client;

import com.tencent.smtt.sdk.WebChromeClient;
import com.valvoza.shop.webcore.core.webclient.webchromeclient.AgentChromeClient;
import com.valvoza.shop.webcore.core.webview.ICustomWebView;

/**
 * BaseWebChromeClient for the X5 web view: it keeps the agent client, the web view it is bound to and
 * the client set beside it.
 */
public class BaseX5WebChromeClient extends WebChromeClient {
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
