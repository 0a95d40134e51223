package netinfo;

/**
 * Stand-in for ReactiveNetwork's connectivity snapshot (not served): the active network's type as
 * ConnectivityManager numbers it (0 mobile, 1 Wi-Fi), -1 with no connection.
 */
public class WaterMarkInfo {

    private final int networkType;

    public WaterMarkInfo(int networkType) {
        this.networkType = networkType;
    }

    public int getNetworkType() {
        return networkType;
    }
}
