/*
 * Event LiveData for communication between pages. A value set by setValue reaches lifecycle
 * observers through dispatch and can be dispatched again to other or reactivated observers. After
 * eventSurvivalTime, a Timer task calls clear so the value is not delivered again.
 */
package com.quarinex.basic.base.jetpack.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 仅支持页面间通信的LiveData:
 * 1.事件生存时间默认为1秒, 超时后不再重复分发;
 * 2.增加消息清除功能，默认为开启，可以通过设置allowToClear(false)关闭它;
 */
public class ProtectedUnPeekLiveData<T> extends LiveData<T> {
    /**
     * 生命周期内的数据是否已经消费
     */
    public boolean consumed = true;
    /**
     * 是否允许重复分发已消费的数据
     */
    public boolean redeliverable;
    /**
     * 事件持续存在时间(毫秒)
     */
    public int eventSurvivalTime = 1000;
    /**
     * 允许事件被清除
     */
    public boolean allowToClear = true;
    /**
     * 是否允许null值
     */
    public boolean allowNullValue;
    public Timer timer = new Timer();
    public TimerTask clearTask;

    /**
     * The first dispatch after a set marks the value consumed and redeliverable; later dispatches
     * pass it on only while redeliverable holds. Example: after set "A", observer X gets it at
     * once, observer Y that becomes active 500 ms later still gets it, and after 1000 ms clear
     * resets redeliverable so nothing more is delivered.
     */
    private void dispatch(Observer observer, T value) {
        // The null posted by clear is a marker: it resets the flags and is never passed to the
        // observer.
        if (nullPostAllowed && value == null) {
            //清除事件, 不分发
            consumed = true;
            redeliverable = false;
            nullPostAllowed = false;
            return;
        }
        if (consumed) {
            //是否允许回退分发
            if (redeliverable) {
                observer.onChanged(value);
            }
        } else {
            //分发
            consumed = true;
            redeliverable = true;
            observer.onChanged(value);
        }

    }

    public final void clear() {
        if (allowToClear) {
            //移除粘性事件
            nullPostAllowed = true;
            // postValue is used because this runs on the Timer thread; when its setValue later
            // runs on the main thread, nullPostAllowed lets the null through.
            super.postValue(null);
        } else {
            // Without clearing, the value stays stored but dispatch now withholds it.
            consumed = true;
            redeliverable = false;
        }
    }

    /**
     * 清除事件时为true, 此时允许分发null
     */
    public volatile boolean nullPostAllowed;

    @Override
    public void setValue(T value) {
        // Null is dropped entirely unless it is the clear marker or allowNullValue is set.
        if (nullPostAllowed || allowNullValue || value != null) {
            if (value != null) {
                nullPostAllowed = false;
            }
            consumed = false;
            redeliverable = false;
            super.setValue(value);
            if (clearTask != null) {
                clearTask.cancel();
                timer.purge();
            }
            // A null value cancels the pending clear but schedules no new one.
            if(value==null){
                return;
            }
            clearTask = new TimerTask() {
                @Override
                public void run() {
                    expire(ProtectedUnPeekLiveData.this);
                }
            };
            timer.schedule(clearTask, eventSurvivalTime);
        }
    }

    public static void expire(ProtectedUnPeekLiveData data) {
        data.clear();
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, t -> {
            dispatch(observer,t);
        });
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        throw new IllegalArgumentException("Do not use observeForever for communication between pages to avoid lifecycle security issues");
    }
}
