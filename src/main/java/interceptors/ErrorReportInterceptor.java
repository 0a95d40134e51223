/*
 * Passes each call through the chain and hands a plain-text copy of each successful response body
 * to the KibanaLogger. Failures are reported as exceptions: a SocketTimeoutException is reported
 * with the timeout type and any other exception with the server type, both with the query-stripped
 * URL. Each exception is rethrown, so callers still see it. Nothing is reported when
 * HostConfig.isTestEvn() is true or when no logger is available.
 */
package interceptors;

import android.net.Uri;

import com.quarinex.component.function.kibana.KWKibanaException;

import app.host.HostConfig;

import app.net.KidInternal;

import tracking.KibanaLogger;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * @Function: 错误信息输出异常拦截器
 */
public class ErrorReportInterceptor implements Interceptor {

    public static final String TIMEOUT_EXCEPTION_TYPE = "timeoutxception";
    public static final String SERVER_EXCEPTION_TYPE = "serverexception";
    public static final String ERROR_TAG = "ERROR";

    /**
     * Static so that other code can report a response directly. It reads only a cloned buffer,
     * which leaves the body's bytes for the caller to consume.
     */
    public static void reportResponseBody(Response response) throws IOException {
        /* 不是明文就不返回了 */
        String contentEncoding = response.headers().get("Content-Encoding");
        // A missing header or "identity" counts as plain text. For example, gzip returns early
        // without reading the body.
        boolean contentCompressed = contentEncoding != null && !"identity".equalsIgnoreCase(contentEncoding);
        if (contentCompressed) {
            return;
        }

        ResponseBody body = response.body();
        if (body == null) {
            return;
        }
        BufferedSource source = body.source();
        // Loads the whole body into memory so that the clone below sees all of it. Large bodies
        // cost that much memory.
        source.request(Long.MAX_VALUE); // 缓冲整个响应体

        Buffer buffer = source.buffer();
        Charset charset = null;
        MediaType type = body.contentType();
        if (type != null) {
            charset = type.charset();
        }
        //否则默认直接使用
        charset = charset == null ? Charset.defaultCharset() : charset;
        // Reading the clone leaves the source buffer intact, so downstream readers still get the
        // full body.
        String result = buffer.clone().readString(charset);
        KibanaLogger kibanaer = null;

        if (KidInternal.getInstance() != null) {
            kibanaer = KidInternal.getInstance().getKibanaer();
        }

        if (null != kibanaer) {
            kibanaer.onResponse(response, result);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Response response = null;
        try {
            response = chain.proceed(chain.request());
            try {
                reportResponseBody(response);
            } catch (IOException | RuntimeException e) {
                if (response.body() != null) {
                    response.close();
                }
                throw e;
            }
            return response;
        } catch (SocketTimeoutException e) {
            if (!HostConfig.isTestEvn()) {// 测试环境不上报
                KibanaLogger kibanaer = null;

                if (KidInternal.getInstance() != null) {
                    kibanaer = KidInternal.getInstance().getKibanaer();
                }
                if (null != kibanaer) {
                    KWKibanaException exception = new KWKibanaException(TIMEOUT_EXCEPTION_TYPE, null, ERROR_TAG);
                    // Query parameters are cleared, so only the scheme, host and path are
                    // reported.
                    exception.putNewField("url", Uri.parse(chain.request().url().toString()).buildUpon().clearQuery().toString());
                    exception.putNewField("isInterface", "true");
                    kibanaer.onException(exception);
                }
            }
            throw e;
        } catch (Exception e) {
            if (!HostConfig.isTestEvn()) {// 测试环境不上报
                KibanaLogger kibanaer = null;

                if (KidInternal.getInstance() != null) {
                    kibanaer = KidInternal.getInstance().getKibanaer();
                }
                if (null != kibanaer) {
                    KWKibanaException exception = new KWKibanaException(SERVER_EXCEPTION_TYPE, null,
                            ERROR_TAG);
                    exception.putNewField("url", Uri.parse(chain.request().url().toString()).buildUpon().clearQuery().toString());
                    exception.putNewField("isInterface", "true");
                    // Only the server type carries the exception message; the timeout report has
                    // none.
                    exception.putInfo("error", e.getMessage());
                    kibanaer.onException(exception);
                }
            }
            throw e;
        }
    }


}
