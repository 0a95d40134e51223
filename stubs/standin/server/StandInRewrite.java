package standin.server;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Part of the server stand-in (see StandInServer): an OkHttp interceptor that sends every call, whatever host and
 * scheme the code named, to the stand-in's address without any name lookup. The host the code named goes along
 * as the Host header. The app's client set-up installs it last when the standin_url setting is present.
 */
public final class StandInRewrite implements Interceptor {

    private final HttpUrl target;

    public StandInRewrite(String standInUrl) {
        target = HttpUrl.get(standInUrl);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        HttpUrl rewritten = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(rewritten).header("Host", url.host()).build());
    }
}
