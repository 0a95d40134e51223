package app.route;

import android.content.Context;

import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;
import com.quarinex.router.facade.template.IInterceptor;

/**
 * The router's interceptor for the customer-service chat ("entry_udesk_chat", which its route table opens): routes go on as they are.
 */
public class UdeskChatInterceptor implements IInterceptor {

    @Override
    public void process(Context context, Postcard postcard, InterceptorCallback callback) {
        callback.onContinue(postcard);
    }
}
