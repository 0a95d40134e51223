package com.daldenia.component.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.lang.ref.WeakReference;

/**
 * A ResultReceiver handed to a picker screen in its arguments: the screen's send(code, bundle)
 * comes back on the main thread to onResult with the holder it was made for, held weakly so that a
 * closed caller is not kept alive.
 */
public abstract class WeakRefResultReceiver<T> extends ResultReceiver {
    private final WeakReference<T> ref;

    public WeakRefResultReceiver(T target) {
        super(new Handler(Looper.getMainLooper()));
        this.ref = new WeakReference<>(target);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        onResult(resultCode, resultData, ref);
    }

    public abstract void onResult(int resultCode, Bundle b, WeakReference<T> finisher);
}
