package com.valvoza.shop.webcore.core.webclient.webchromeclient;

/**
 * The chrome client a web view is set up with, which a hooked client (BaseWebChromeClient.bindWebView)
 * is bound to.
 */
public class AgentChromeClient {
}
