/*
 * Decides whether to skip a reconnect: the first call only marks that a connection happened, and
 * later calls count skips until a threshold set by keep-alive mode and foreground state is passed.
 */
package app.socket;

public class ReconnectPolicy {
    public boolean hasConnected = false;
    public int failureCount = 0;

    // 返回 true 表示放弃本次重连
    public boolean shouldReconnect(boolean forFgServiceKeepAlive, boolean isAppOnForeground) {
        if (!hasConnected) {
            hasConnected = true;
            System.out.println("KSL_GROUP kid group 还没有连接过，记录为连接连，且不放弃");
            return false;
        }
        System.out.println("KSL_GROUP 曾经连接过");

        failureCount++;
        int threshod = 0;
        if (forFgServiceKeepAlive) {
            threshod = isAppOnForeground ? 0 : 4;
        } else {
            threshod = isAppOnForeground ? 20 : 40;
        }
        // E.g. no keep-alive in the background gives 40: calls 1–40 skip, the 41st reconnects and
        // resets the count; keep-alive in the foreground gives 0, so every later call reconnects.
        if (failureCount > threshod) {
            System.out.println("KSL_GROUP 已放弃" + failureCount + "次 KSL_GROUP 超过" + threshod + "次,本次重连不放弃");
            failureCount = 0;
            return false;
        }
        System.out.println("KSL_GROUP 已放弃" + failureCount + "次 KSL_GROUP 没有超过" + threshod + "次,本次重连放弃");
        return true;
    }
}
