package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import p7.g_2;

/**
 * Stand-in for the app's generated Glide entry (GlideApp) under the minified name the code imports:
 * B(context) and y(context) start a drawable request of Glide.with(context) (both keep the RequestManager, for o()'s GIF request), w(activity) one of Glide.with(activity) (keeping its RequestManager too, for k(Class))
 */
public class a_2 {
    public static g_2<Drawable> B(Context context) {
        RequestManager manager = Glide.with(context);
        return new g_2<>(manager, manager.asDrawable());
    }

    public static g_2<Drawable> w(Activity activity) {
        RequestManager manager = Glide.with(activity);
        return new g_2<>(manager, manager.asDrawable());
    }

    public static g_2<Drawable> y(Context context) {
        RequestManager manager = Glide.with(context);
        return new com.quarinex.basic.imageloader.glide.GlideRequest<>(manager, manager.asDrawable());
    }
}
