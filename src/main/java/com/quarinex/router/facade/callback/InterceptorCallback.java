package com.quarinex.router.facade.callback;

import com.quarinex.router.facade.Postcard;

public interface InterceptorCallback {

    void onContinue(Postcard postcard);

    void onInterrupt(Throwable exception);
}
