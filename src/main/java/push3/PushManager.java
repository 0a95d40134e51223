/*
 * Schedules PushAlarm messages, once or repeating, keyed by a request code, and saves and checks
 * records by type and id.
 */
package push3;

import android.content.Context;

public interface PushManager {

    void scheduleAlarm(int requestCode, int hour, int minute, int second, PushAlarm message);

    void scheduleRepeatAlarm(int requestCode, int hour, int minute, int second, int intervalHours, int calcMinutes, int calcSeconds, PushAlarm message);

    boolean schedule(PushAlarm message);

    void saveRecord(Context ctx, String type, String id);

    boolean hasRecord(Context ctx, String type, String id);

}
