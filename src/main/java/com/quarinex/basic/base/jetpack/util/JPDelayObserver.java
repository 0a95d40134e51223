/*
 * Observer that hands each value to deliver, either at once or delayMillis later on the main
 * thread. It registers itself with the given lifecycle so pending deliveries are dropped on
 * destroy.
 */
package com.quarinex.basic.base.jetpack.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * 延迟分发数据的Observer, 生命周期销毁时移除未执行的回调
 */
public abstract class JPDelayObserver<T> implements Observer<T>, DefaultLifecycleObserver {

    public Handler handler = new Handler(Looper.getMainLooper());
    public long delayMillis;

    public JPDelayObserver(@NonNull Lifecycle lifecycle, long delay) {
        this.delayMillis = delay;
        lifecycle.addObserver(this);
    }

    @Override
    public final void onChanged(T t) {
        // Values are not coalesced: two values arriving 100 ms apart with a 300 ms delay are each
        // delivered, at 300 and 400 ms.
        if(delayMillis<=0){
            deliver(t);
        }
        else if(handler!=null){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    deliver(t);
                }
            },delayMillis);
        }
    }

    public abstract void deliver(T t);

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if(handler!=null){
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
