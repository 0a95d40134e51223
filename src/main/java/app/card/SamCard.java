/*
 * Builds CPU-card drivers for SAM slots, naming each device after its port, and caches one per
 * package name and port in a static nested map. getInstance creates and stores missing entries
 * while holding the map's lock; getSlot does the same for the client's own package. The public
 * constructors bypass the cache and return a new, unstored object.
 */
package app.card;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

import runtime.MasterControlClient;

/***
 * 非接卡:SAM 卡(模块)接口
 */
public class SamCard extends CpuCard {

    public int port;

    /**
     * Outer key is the package name, inner key the port; both levels are filled only inside
     * getInstance.
     */
    public static Map<String, Map<Integer, SamCard>> instances = new HashMap<String, Map<Integer,SamCard>>();

    public static SamCard getSlot(int port) {
        return SamCard.getInstance(MasterControlClient.getInstance().getClientPackageName(), port);
    }

    /**
     * 按包名和端口缓存实例，同一组合只创建一次。
     */
    @SuppressLint("UseSparseArrays")
    public static SamCard getInstance(String devPkgName, int port) {
        // Every lookup and insert in this method runs while holding the lock on instances.
        synchronized (instances) {
            /** 如果缓存中没有，才去执行的去创建。如果有了，那么就使用之前的。*/
            Map<Integer, SamCard> instanceMap = instances.get(devPkgName);
            if (instanceMap == null) {
                instanceMap = new HashMap<Integer, SamCard>();
                // First request for a package: for example getInstance("p", 2) creates the inner
                // map and a card named "SAM2CARD".
                SamCard instance = new SamCard(devPkgName, port);
                instanceMap.put(port, instance);
                instances.put(devPkgName, instanceMap);
                return instance;
            } else {
                SamCard instance = instanceMap.get(port);
                if (instance != null)
                    return instance;
                else {
                    // Known package, new port: the card joins the existing inner map, so a later
                    // call with the same pair returns this object.
                    SamCard ret = new SamCard(devPkgName, port);
                    instanceMap.put(port, ret);
                    return ret;
                }
            }
        }
    }

    public SamCard(int port) {
        this(MasterControlClient.getInstance().getClientPackageName(), port);
    }

    public SamCard(String devPkgName, int port) {
        // Device name is "SAM" + port + "CARD", so port 1 gives "SAM1CARD".
        super(devPkgName, "SAM" + port + "CARD");
        this.port = port;
    }

    public int getPort() {
        return port;
    }
}
