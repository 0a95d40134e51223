/*
 * Rewrites outgoing request bodies. A form body sent to a whitelisted URL may be swapped for a
 * body built from its fields. Any non-multipart body whose content type lacks a charset is re-sent
 * with ";charset=utf-8" appended.
 */
package interceptors;

import android.text.TextUtils;

import app.network2.HostWhitelist;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Function: 处理表单请求体，并为未声明字符集的请求体补充utf-8
 *
 */

public class FormBodyInterceptor implements Interceptor {

    /**
     * Receives the URL and the form fields as a map. A null result tells intercept to keep the
     * original form body.
     */
    public final RequestBody buildBody(String url, Map<String, String> params) {
        return null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        boolean isFormBody = body instanceof FormBody;
        if (isFormBody) {
            final FormBody requestBody = (FormBody) body;
            Request.Builder builder = request.newBuilder();
            String url = request.url().toString();
            if (HostWhitelist.isWhitelisted(url)) {
                Map<String, String> params = new HashMap<>();
                int size = requestBody.size();
                for (int i = 0; i < size; i++) {
                    // Repeated field names collapse to the last value, because later puts replace
                    // earlier ones.
                    params.put(requestBody.name(i),
                            requestBody.value(i));
                }
                RequestBody newBody = buildBody(url, params);
                if (newBody != null) {
                    builder.post(newBody);
                    request = builder.build();
                    body = request.body();
                }
            }
        }

        if (body != null) {
            MediaType contentType = body.contentType();
            if (contentType != null) {
                String contentTypeType = contentType.type();
                Charset charset = contentType.charset();
                // For example, application/x-www-form-urlencoded becomes
                // application/x-www-form-urlencoded;charset=utf-8. A type that already names a
                // charset, or any multipart type, passes untouched.
                if (!TextUtils.equals(contentTypeType, "multipart") && charset == null) {
                    Request.Builder builder = request.newBuilder();
                    contentType = MediaType
                            .parse(contentType.toString() + ";charset=utf-8");

                    // The body is read into bytes and rebuilt with the new content type. The
                    // original method is kept, so POST stays POST.
                    final Buffer buffer = new Buffer();
                    // Copies the body bytes unchanged; only the content-type header differs in the
                    // rebuilt body.
                    body.writeTo(buffer);
                    request = builder
                            .method(request.method(), RequestBody.create(contentType, buffer.readByteArray())).build();
                }
            }
        }
        return chain.proceed(request);
    }

}
