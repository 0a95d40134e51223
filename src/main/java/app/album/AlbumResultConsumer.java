/*
 * An RxJava consumer that hands a failure from the album flow back to the H5 open-album handler.
 * It stores everything the handler needs to answer the page when it is built. On accept it passes
 * those values and the received throwable to the handler's static forwardBitmapError.
 */
package app.album;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import app.h5.H5WebViewProvider;

import com.alibaba.fastjson.JSONArray;
import com.quarinex.common.h5.h5handler.AppH5OpenAlbumHandler;

import io.reactivex.functions.Consumer;

/**
 * 相册消费
 */

public final class AlbumResultConsumer implements Consumer {
    public final AppH5OpenAlbumHandler handler;
    public final int requestCode;
    public final JSONArray array;
    public final AppCompatActivity activity;
    public final H5WebViewProvider.NativeEventListener callback;
    public final Bitmap bitmap;

    public AlbumResultConsumer(AppH5OpenAlbumHandler handler, int requestCode, JSONArray array, AppCompatActivity activity, H5WebViewProvider.NativeEventListener callback, Bitmap bitmap) {
        this.handler = handler;
        this.requestCode = requestCode;
        this.array = array;
        this.activity = activity;
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void accept(Object it) {
        // The cast assumes this consumer is subscribed as an error callback; an item that is not a
        // Throwable would throw ClassCastException here.
        AppH5OpenAlbumHandler.forwardBitmapError(this.handler, this.requestCode, this.array, this.activity, this.callback, this.bitmap, (Throwable) it);
    }
}
