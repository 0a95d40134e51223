/*
 * Tracks whether the device is on wifi, mobile or no network and pushes changes to registered
 * listeners. The shared instance reads the current type from ConnectivityManager, then subscribes
 * to NetworkObservables, doing that work on the IO scheduler and delivering updates on the main
 * thread. Each update works out whether the device has just moved onto mobile, bumps a counter if
 * so, stores the new type and notifies every listener. The query methods read only the last stored
 * type, so they reflect the most recent update.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quarinex.basic.app.UVBaseApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import netinfo.NetworkObservables;
import netinfo.WaterMarkInfo;

public class NetworkStateMonitor {

    public static final int TYPE_NONE = -1;
    public static final int TYPE_MOBILE = 0;
    public static final int TYPE_WIFI = 1;

    public int networkType;
    public List<NetworkChangeListener> listeners = new ArrayList<>();
    /**
     * True only for the latest update, and only if it moved from a non-mobile type onto mobile;
     * the next update recomputes it.
     */
    public boolean switchedTo4G;
    public int switch4GCount;

    public static NetworkStateMonitor getInstance() {
        return Holder.get();
    }

    public NetworkStateMonitor() {
        networkType = detectNetworkType();
        observeNetwork();
    }

    /**
     * Connected networks that are neither wifi nor mobile, such as ethernet, also map to
     * TYPE_NONE, so isAvailable is false for them.
     */
    public final int detectNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) UVBaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        int type;
        if (ni != null && ni.isConnected()) {
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                type = TYPE_WIFI;
            } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = TYPE_MOBILE;
            } else {
                type = TYPE_NONE;
            }
        } else {
            type = TYPE_NONE;
        }
        return type;
    }
    public final void observeNetwork(){
        // The subscription's Disposable is not kept, so this instance keeps receiving updates for
        // as long as the source emits.
        NetworkObservables.observe(UVBaseApplication.instance.getApplicationContext())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WaterMarkInfo>() {
                    @Override
                    public void accept(WaterMarkInfo waterMarkInfo) throws Exception {
                        // Example: stored TYPE_WIFI (1) and incoming TYPE_MOBILE (0) gives true
                        // and the count rises by one; stored TYPE_MOBILE with incoming TYPE_MOBILE
                        // gives false.
                        switchedTo4G = networkType != TYPE_MOBILE && waterMarkInfo.getNetworkType() == TYPE_MOBILE;
                        if (switchedTo4G) {
                            switch4GCount++;
                        }
                        // The new type is stored before listeners are called, so a listener that
                        // calls isWiFi or is4G sees the updated value.
                        networkType = waterMarkInfo.getNetworkType();
                        // The list is iterated directly, so adding or removing a listener from
                        // inside a callback would throw ConcurrentModificationException.
                        for (NetworkChangeListener listener : listeners) {
                            listener.onNetworkTypeChanged(networkType);
                            if (switchedTo4G) {
                                listener.onSwitchTo4G();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    public void addListener(NetworkChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkChangeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public boolean isAvailable() {
        return networkType == TYPE_WIFI || networkType == TYPE_MOBILE;
    }

    public boolean isWiFi() {
        return networkType == TYPE_WIFI;
    }

    public boolean is4G() {
        return networkType == TYPE_MOBILE;
    }

    public int getSwitch4GCount() {
        return switch4GCount;
    }

    public boolean isSwitchTo4G() {
        return switchedTo4G;
    }

    public static final class Holder {
        /**
         * Built when the JVM first initialises Holder, which happens on the first getInstance
         * call.
         */
        public static NetworkStateMonitor INSTANCE = new NetworkStateMonitor();
        public static NetworkStateMonitor get() {
            return INSTANCE;
        }
    }

    public interface NetworkChangeListener {

        /**
         * 网络可用性发生改变
         *
         * @param networkType {@link NetworkStateMonitor#TYPE_WIFI} {@link NetworkStateMonitor#TYPE_MOBILE} or {@link NetworkStateMonitor#TYPE_NONE}
         */
        void onNetworkTypeChanged(int networkType);

        /**
         * 切换到移动流量
         */
        void onSwitchTo4G();
    }

}
