/*
 * Configures Glide for the app through its annotation-processed module: it sizes the disk cache,
 * memory cache and bitmap pool, sets a default ARGB_8888 decode format, and routes network image
 * loads through an OkHttp client with fixed timeouts. Glide calls applyOptions while building its
 * instance and registerComponents afterwards, and manifest module lookup is switched off.
 */
package com.quarinex.basic.imageloader.glide;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

import android.content.Context;

import androidx.annotation.NonNull;


import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.module.AppGlideModule;

import okhttp3.OkHttpClient;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.annotation.GlideModule;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import com.bumptech.glide.load.model.GlideUrl;

@GlideModule
public class UnsafeOkHttpGlideModule extends AppGlideModule {

    /**
     * 100 MiB, which is 104,857,600 bytes, for the on-disk cache.
     */
    public static final int DISK_CACHE_SIZE = 100 * 1024 * 1024;
    /**
     * One eighth of the heap limit, computed once when the class loads; for example, a 512 MiB
     * limit gives 64 MiB.
     */
    public static final int MEMORY_CACHE_SIZE = (int) Runtime.getRuntime().maxMemory() / 8;

    @Override
    public void applyOptions(@NonNull Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "cache", DISK_CACHE_SIZE));
        builder.setMemoryCache(new LruResourceCache(MEMORY_CACHE_SIZE));
        // The pool gets the same budget as the memory cache, so together they can hold up to a
        // quarter of the heap.
        builder.setBitmapPool(new LruBitmapPool(MEMORY_CACHE_SIZE));
        RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);
        builder.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for additional modules.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        // Replaces Glide's default GlideUrl loader so that HTTP image fetches use this OkHttp
        // client, with 20-second connect and read timeouts.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(new OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build()));
    }

}
