/*
 * Samples this app's cumulative traffic counters every two seconds on a Handler and turns each
 * difference from the previous sample into receive and send speeds in KB/s. The results are stored
 * in the description fields read by the getters. start must receive a Context so the uid is set;
 * until the first sample, the descriptions stay null. stop removes the pending callback and drops
 * the handler, and a later start creates a new one.
 */
package app.live.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;

public class NetworkSpeedMonitor {

    /**
     * 每KB的字节数
     */
    public  final static int BYTES_PER_KB = 1024;
    public int uid;
    public String revSpeedDesc;
    public String sendSpeedDesc;
    public String totalSpeedDesc;
    public long lastRxKb = 0;
    public long lastTxKb = 0;
    public long lastTimeMillis = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * speedUpdater runs on that thread.
     */
    public Handler handler = new Handler();


    /**
     * 开始监控
     */
    public void start(Context context) {
        if (context != null) {
            uid = context.getApplicationInfo().uid;
            if (handler == null) {
                handler = new Handler();
            }
            handler.post(speedUpdater);
        }
    }

    /**
     * 停止监控
     */
    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(speedUpdater);
            handler = null;
        }
    }

    /**
     * Re-posts itself every 2000 ms, so one post from start keeps sampling until stop removes it.
     */
    public Runnable speedUpdater = new Runnable() {

        @Override
        public void run() {
            totalSpeedDesc = computeSpeed(uid);
            handler.postDelayed(this, 2000);

        }
    };

    public String getRevSpeedDesc() {
        return revSpeedDesc;
    }

    public String getSendSpeedDesc() {
        return sendSpeedDesc;
    }

    public String getTotalSpeedDesc() {
        return totalSpeedDesc;
    }

    /**
     * 计算网速
     */
    public final String computeSpeed(int uid) {
        // A uid of zero or less returns an empty string and leaves the stored counters and
        // descriptions unchanged.
        if (uid <= 0) return "";
        long currentRxKB = getUidRxKb(uid);
        long currentTxKB = getUidTxKb(uid);

        long currentTimeMillis = System.currentTimeMillis();//得到系统时间的毫秒数
        long period = currentTimeMillis - lastTimeMillis;//与上次读取的时间差
        lastTimeMillis = currentTimeMillis;
        // Worked example: receive goes from 5000 KB to 5400 KB in 2000 ms, so 400 * 1000 / 2000 =
        // 200 KB/s. On the first call the last values are 0, so the whole counter is divided by
        // the full epoch time.
        long revSpeed = ((currentRxKB - lastRxKb) * 1000 / period);
        long sendSpeed = ((currentTxKB - lastTxKb) * 1000 / period);
        lastRxKb = currentRxKB;
        lastTxKb = currentTxKB;
        revSpeedDesc = revSpeed + "KB/s";
        sendSpeedDesc = sendSpeed + "KB/s";
        return "recv:" + revSpeedDesc + "; " + "send:" + sendSpeedDesc;
    }

    public long getUidRxKb(int uid) {
        // An UNSUPPORTED counter is reported as 0 KB; otherwise bytes are divided by 1024 with
        // truncation, so 1500 bytes counts as 1 KB.
        return (TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getUidRxBytes(uid) / BYTES_PER_KB));//转为KB
    }

    public long getUidTxKb(int uid) {
        return (TrafficStats.getUidTxBytes(uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getUidTxBytes(uid) / BYTES_PER_KB));//转为KB
    }
}
