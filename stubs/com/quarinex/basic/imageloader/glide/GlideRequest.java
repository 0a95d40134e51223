package com.quarinex.basic.imageloader.glide;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import p7.g_2;

/**
 * Stand-in for the app's generated GlideRequest under its own name: the request that GlideApp's
 * y(context) starts (see com.bumptech.glide.a_2), with the calls of p7.g_2.
 */
public class GlideRequest<T> extends g_2<T> {

    public GlideRequest(RequestBuilder<T> builder) {
        super(builder);
    }

    public GlideRequest(RequestManager manager, RequestBuilder<T> builder) {
        super(manager, builder);
    }
}
