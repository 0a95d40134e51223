package standin.server;

import java.io.IOException;

import config.ConfigStore;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Part of the server stand-in (see StandInServer): an OkHttp interceptor that sends every call, whatever host and
 * scheme the code named, to the stand-in's address without any name lookup. The host the code named goes along
 * as the Host header. The app's client set-up installs it last; it reads the standin_url setting on each call (a
 * client built at start-up, before a run or test points the app at the stand-in, follows it too), and with no
 * setting it lets the call through unchanged.
 */
public final class StandInRewrite implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        HttpUrl rewritten = rewrite(url);
        if (rewritten == url) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(rewritten).header("Host", url.host()).build());
    }

    /** The address with the stand-in's scheme, host and port when the setting is present, else the address itself. */
    public static HttpUrl rewrite(HttpUrl url) {
        String standIn = ConfigStore.getString(StandInServer.SETTING);
        if (standIn.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(standIn);
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /** The same for an address as text; with no setting, or for text that is no http(s) address, the text itself. */
    public static String rewrite(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        HttpUrl rewritten = parsed == null ? null : rewrite(parsed);
        return rewritten == parsed ? url : rewritten.toString();
    }
}
