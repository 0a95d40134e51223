/*
 * Extends HttpService with a tag-free cancel and short request overloads that take only a URL and
 * a callback.
 */
package app.net;

import app.network2.HttpService;

public interface HttpClient extends HttpService {
    void cancel();

    void delete(String s, Callback callback);

    void get(String url, Callback callback);

    void post(String url, Callback callback);

    void put(String url, Callback callback);
}
