package com.daldenia.component.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.lang.ref.WeakReference;

/**
 * A ResultReceiver handed to a picker screen in its arguments: the screen's send(code, bundle)
 * comes back on the main thread to onResult with the holder it was made for. The callers hand in a
 * callback made for that one pick, which nothing else holds: the receiver keeps it (a weak hold alone
 * lost the pick at the next garbage collection), and is itself dropped with the picker's intent.
 */
public abstract class WeakRefResultReceiver<T> extends ResultReceiver {
    private final WeakReference<T> ref;
    private final T target;

    public WeakRefResultReceiver(T target) {
        super(new Handler(Looper.getMainLooper()));
        this.ref = new WeakReference<>(target);
        this.target = target;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        onResult(resultCode, resultData, ref);
    }

    public abstract void onResult(int resultCode, Bundle b, WeakReference<T> finisher);
}
