package com.quarinex.router.facade.callback;

import com.quarinex.router.facade.Postcard;

/**
 * Told what became of a navigation. Override only what is needed: a lost route goes to onLost
 * instead of the degrade service.
 */
public abstract class NavCallback {

    public void onFound(Postcard postcard) {
    }

    public void onLost(Postcard postcard) {
    }

    public void onArrival(Postcard postcard) {
    }

    public void onInterrupt(Postcard postcard) {
    }
}
