/*
 * Sends a Ping to a handler and gets the result back through an HttpService callback.
 */
package app.voice;

import app.network2.HttpService;

import butler.Ping;

public interface ButlerEventSink {
    void dispatchEvent(Ping pingMessage, final HttpService.Callback callback);
}
