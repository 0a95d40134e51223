package app.route;

import android.content.Context;

import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;
import com.quarinex.router.facade.template.IInterceptor;

/**
 * The router's interceptor for WeWork links: routes go on as they are.
 */
public class WorkWeixinInterceptor implements IInterceptor {

    @Override
    public void process(Context context, Postcard postcard, InterceptorCallback callback) {
        callback.onContinue(postcard);
    }
}
