package v8;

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
 * Stand-in for RxBroadcast (not served) under the minified name the code uses: f(context, filter) emits each
 * local broadcast (LocalBroadcastManager, served) that matches the filter, until the subscription ends.
 */
public final class h_2 {

    private h_2() {
    }

    public static Observable<Intent> f(final Context context, final IntentFilter filter) {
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
