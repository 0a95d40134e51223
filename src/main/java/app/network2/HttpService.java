/*
 * Callback-based HTTP client contract covering get, post, postJson, delete and put. Each method
 * has overloads that add optional CommonHeaders and a tag object, and results come back through
 * Callback. The tag given to a request is the key that cancel takes.
 */
package app.network2;

import com.quarinex.component.function.net.KidException;

import java.util.Map;

public interface HttpService {

    // Callback
    interface Callback<T> {
        void onStart();

        void onSuccess(T response);

        /**
         * Failures reach the callback only as KidException, so an implementation has to express
         * any other error in that type.
         */
        void onFail(KidException ex);
    }

    interface RequestLogger {
        /**
         * Receives the method name, URL, headers, parameters and body of one request; the body is
         * typed as Object, so a logger cannot assume its class.
         */
        void log(String method, String url, Map<String, String> headers, Map<String, String> params, Object body);
    }

    // Methods
    void get(String url, Map<String, String> params, Callback callback);

    void get(String url, Map<String, String> params, CommonHeaders commonHeaders, Callback callback);

    void get(Object tag, String url, Map<String, String> params, CommonHeaders commonHeaders, Callback callback);

    /**
     * Matches on the tag object given to the tagged overloads; requests sent through overloads
     * without a tag give cancel nothing to match.
     */
    void cancel(Object tag);

    void post(String url, Map<String, String> params, Callback callback);

    void post(String url, Map<String, String> params, CommonHeaders commonHeaders, Callback callback);

    void post(Object tag, String url, Map<String, String> params, CommonHeaders commonHeaders, Callback callback);

    /**
     * This overload takes no callback, so its caller gets no result or error back through this
     * interface.
     */
    void postJson(String url, String jsonBody);

    void postJson(Object tag, String url, Map<String, String> params, CommonHeaders commonHeaders, Callback callback);

    void delete(String url, Map<String, String> params, Callback callback);

    void delete(String url, Map<String, String> params, CommonHeaders commonHeaders, Callback callback);

    void delete(Object tag, String url, Map<String, String> params, CommonHeaders commonHeaders, Callback callback);

    void put(String url, Map<String, String> params, Callback callback);

    void put(String url, Map<String, String> params, CommonHeaders commonHeaders, Callback callback);

    void put(Object tag, String url, Map<String, String> params, CommonHeaders commonHeaders, Callback callback);
}
