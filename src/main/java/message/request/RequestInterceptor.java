/*
 * Overrides the five-argument get and post of ApiClientAdapter to drop an "isInterceptor" entry
 * whose value is exactly "false" from the header map, then delegates to the superclass with the
 * same arguments.
 */
package message.request;

import android.text.TextUtils;

import java.util.Map;

import app.network2.CommonHeaders;
import app.network2.HttpService;
import app.net.ApiClientAdapter;

/**
 * 请求拦截器
 */

public class RequestInterceptor extends ApiClientAdapter {

    @Override
    public void get(Object tag, String api, Map<String, String> header, CommonHeaders common, HttpService.Callback callback) {

        // The map is changed in place, so a caller reusing it loses the flag; any other value,
        // including "true", stays in the map and is sent on.
        if (header != null && TextUtils.equals("false", header.get("isInterceptor"))) {
            header.remove("isInterceptor");
        }
        super.get(tag, api, header, common, callback);
    }

    @Override
    public void post(Object tag, String api, Map<String, String> header, CommonHeaders common, HttpService.Callback callback) {
        if (header != null && TextUtils.equals("false", header.get("isInterceptor"))) {
            header.remove("isInterceptor");
        }
        super.post(tag, api, header, common, callback);
    }
}
