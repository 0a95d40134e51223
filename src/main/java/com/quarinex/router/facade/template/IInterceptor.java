package com.quarinex.router.facade.template;

import android.content.Context;

import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;

/**
 * Runs before a route is opened, in the order the interceptors were added. It calls
 * callback.onContinue(postcard) to go on (with the same or another postcard) or
 * callback.onInterrupt(...) to stop the route.
 */
public interface IInterceptor {

    void process(Context context, Postcard postcard, InterceptorCallback callback);
}
