package com.cantrowitz.rxbroadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * Stand-in for RxBroadcast (its served 2.0.0 is built on the old support library, which the app does not have):
 * fromLocalBroadcast(context, filter) emits each local broadcast (androidx's LocalBroadcastManager) that matches
 * the filter, until the subscription ends.
 */
public final class RxBroadcast {

    private RxBroadcast() {
    }

    public static Observable<Intent> fromLocalBroadcast(final Context context, final IntentFilter filter) {
        return Observable.create(new ObservableOnSubscribe<Intent>() {
            @Override
            public void subscribe(final ObservableEmitter<Intent> emitter) {
                final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        emitter.onNext(intent);
                    }
                };
                manager.registerReceiver(receiver, filter);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        manager.unregisterReceiver(receiver);
                    }
                });
            }
        });
    }
}
