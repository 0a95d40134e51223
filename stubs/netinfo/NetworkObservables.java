package netinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.Observable;

/**
 * Stand-in for ReactiveNetwork (not served): emits the connectivity now and again on every
 * connectivity change the system broadcasts, until disposed.
 */
public class NetworkObservables {

    public static Observable<WaterMarkInfo> observe(final Context context) {
        return Observable.create(emitter -> {
            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    emitter.onNext(current(context));
                }
            };
            emitter.onNext(current(context));
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            emitter.setCancellable(() -> context.unregisterReceiver(receiver));
        });
    }

    static WaterMarkInfo current(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return new WaterMarkInfo(info != null && info.isConnected() ? info.getType() : -1);
    }
}
