/*
 * OkHttp interceptor whose intercept reads the chain's request but does not call proceed, and
 * returns null as the response.
 */
package app.net2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        chain.request();
        return null;
    }


}
