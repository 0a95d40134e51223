/*
 * Keeps a session id across activity lifecycle callbacks. It counts started activities and records
 * the time whenever the count drops to zero; on the next start it issues a new id if the gap
 * exceeded SESSION_LENGTH. An id is the current time in milliseconds, then the digits 02, then
 * eight random digits.
 */
package app.util;

import android.app.Activity;

import java.util.Random;

import app.log.Logger;
import lifecycle.ActivityCallbacks;

public class SessionTracker extends ActivityCallbacks {

    private final static int SESSION_LENGTH = 30 * 60 * 1000;//当用户在后台时间超过 30分钟时，则session 过期

    public long lastActiveTime = 0;
    public int activityCount = 0;

    public String sessionId;

    public SessionTracker() {
        lastActiveTime = System.currentTimeMillis();
        generateSessionId();
    }

    public final void generateSessionId() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            // nextInt(9) yields 0 to 8, so the digit 9 never appears in this suffix.
            sb.append(random.nextInt(9));
        }
        sessionId = System.currentTimeMillis() + "02" + sb.toString();
        Logger.log("track create sessionId: " + sessionId);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activityCount == 0) {//处于后台时进行判断
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastActiveTime > SESSION_LENGTH) {
                // lastActiveTime is also recorded when the last activity stops, so the gap is
                // measured from entering the background.
                lastActiveTime = currentTime;
                generateSessionId();
            }
        }
        // The increment comes after the check, so the check sees the count from before this start,
        // where zero means nothing was started.
        ++activityCount;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        --activityCount;
        if (activityCount == 0) {
            lastActiveTime = System.currentTimeMillis();
        }
    }

}
