package app.interceptors;

import android.content.Context;

import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;
import com.quarinex.router.facade.template.IInterceptor;

/**
 * The last interceptor of the router: every route that the ones before let through goes on.
 */
public class CommonInterceptor implements IInterceptor {

    @Override
    public void process(Context context, Postcard postcard, InterceptorCallback callback) {
        callback.onContinue(postcard);
    }
}
