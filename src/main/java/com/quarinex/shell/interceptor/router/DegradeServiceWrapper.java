package com.quarinex.shell.interceptor.router;

import android.content.Context;

import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.service.DegradeService;

/**
 * The router's degrade service as the app sets it: every lost route is handed to the wrapped service.
 */
public class DegradeServiceWrapper implements DegradeService {

    private final DegradeService service;

    public DegradeServiceWrapper(DegradeService service) {
        this.service = service;
    }

    @Override
    public void onLost(Context context, Postcard postcard) {
        if (service != null) {
            service.onLost(context, postcard);
        }
    }

    @Override
    public void init(Context context) {
        if (service != null) {
            service.init(context);
        }
    }
}
