/*
 * Collects the query and form parameters, signs them with ParamSigner and puts each non-empty
 * result into a request header. A request marked with a checkLogin header fails with
 * KLoginExpiresException when the account has no uid. The URL may also be rewritten by
 * getCcsManager(). Without a KidInternal instance the request proceeds unsigned and unchanged.
 */
package interceptors;

import android.text.TextUtils;

import com.quarinex.basic.network.exception.KLoginExpiresException;

import app.net.AuthAccount;

import app.net.KidInternal;

import app.network2.ParamSigner;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Function: 参数签名拦截器，将签名结果写入请求头，并校验登录状态
 *
 */

public class LoginHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Form fields are added after the query parameters, so a name that appears in both keeps
        // the form value.
        Map<String, String> params = new HashMap<>(16);
        if (null != request.url() && !TextUtils.isEmpty(request.url().encodedQuery())) {
            HttpUrl httpUrl = request.url();
            Set<String> names = httpUrl.queryParameterNames();
            for (String s : names) {
                // For a repeated query name, queryParameter yields only the first value.
                params.put(s, httpUrl.queryParameter(s));
            }
        }

        RequestBody body = request.body();
        if (null != body && body instanceof FormBody) {
            FormBody formBody = (FormBody) request.body();
            int size = formBody == null ? 0 : formBody.size();
            for (int index = 0; index < size; index++) {
                params.put(formBody.name(index),
                        formBody.value(index));
            }
        }

        Request.Builder builder = request.newBuilder();
        KidInternal kidInternal = KidInternal.getInstance();
        if (kidInternal != null) {
            String checkLogin = request.header("checkLogin");
            // Only the exact string "true" triggers the check; "TRUE" or a missing header skips
            // it.
            if (TextUtils.equals(Boolean.toString(true), checkLogin)) {
                AuthAccount authAccount = kidInternal.getAuthAccount();
                // A null account passes. Only an account with an empty uid is rejected.
                if (authAccount != null
                        && TextUtils.isEmpty(authAccount.getUid())) {
                    throw new KLoginExpiresException();
                }
            }

            Map<String, String> map = ParamSigner.sign(params);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey())
                        && !TextUtils.isEmpty(entry.getValue())) {
                    // header() replaces any existing header of that name rather than adding a
                    // second one.
                    builder.header(entry.getKey(), entry.getValue());
                }
            }

            if (kidInternal.getCcsManager() != null) {
                HttpUrl httpUrl = request.url();
                String url = kidInternal.getCcsManager()
                        .convertUrl(httpUrl.url().toString());
                builder.url(url);
            }
        }

        return chain.proceed(builder.build());
    }

}
