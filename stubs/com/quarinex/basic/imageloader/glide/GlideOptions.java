package com.quarinex.basic.imageloader.glide;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Stand-in for the app's generated Glide options class (Glide's annotation processor is not run
 * here): the transition its callers pass to RequestBuilder.transition, Glide's plain default.
 */
public class GlideOptions {

    public static DrawableTransitionOptions defaultOptions() {
        return new DrawableTransitionOptions();
    }
}
