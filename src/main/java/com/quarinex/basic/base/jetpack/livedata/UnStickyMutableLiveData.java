/*
 * MutableLiveData that does not replay a value stored before an observer subscribed. Every set or
 * post bumps version. Each observer wrapper remembers the version current when it was created and
 * forwards only newer ones.
 */
package com.quarinex.basic.base.jetpack.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述: 消除粘性事件的LiveData
 * UnStickyMutableLiveData<T>(允许无订阅关系或订阅(getLifecycle(),this)在前先发送消息,在订阅发生前不允许接收消息)
 */
public class UnStickyMutableLiveData<T> extends MutableLiveData<T> {
    /**
     * 消息标识
     */
    public volatile int version = -1;

    private final Map<Observer<? super T>, Observer<T>> foreverWrappers = new HashMap<>();

    public UnStickyMutableLiveData() {
        super();
    }

    @Override
    public void postValue(T value) {
        synchronized (this) {
            // Bumped at post time, so several posts that LiveData merges into one delivery still
            // leave version above the observer's lastVersion.
            version++;
        }
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        synchronized (this) {
            version++;
        }
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            //这就意味着它无法接收到订阅关系前发生的值
            int lastVersion = version;

            @Override
            public void onChanged(T t) {
                // Example: version is 4 when observe runs, so the replay of the stored value on
                // activation is skipped; the next setValue makes it 5, the value is forwarded, and
                // lastVersion becomes 5.
                if (version > lastVersion) {
                    observer.onChanged(t);
                    lastVersion = version;
                }
            }
        });
    }

    @Override
    public void observeForever(@NonNull final Observer<? super T> observer) {
        Observer<T> wrapper = new Observer<T>() {
            int lastVersion = version;

            @Override
            public void onChanged(T t) {
                if (version > lastVersion) {
                    observer.onChanged(t);
                    lastVersion = version;
                }
            }
        };
        // Forever wrappers are keyed by the caller's observer so removeObserver can find and
        // remove the wrapper that LiveData actually holds.
        foreverWrappers.put(observer, wrapper);
        super.observeForever(wrapper);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = foreverWrappers.remove(observer);
        super.removeObserver(wrapper != null ? wrapper : observer);
    }
}
