/*
 * Extends the base push message with an alarm time and an interval exposed through PushAlarm; the
 * interval's setter, setAlarmInterval, is not part of that interface.
 */
package push3;

public class AlarmMessage extends BasePushMessage implements PushAlarm {

    public long alarmTime;
    public long intervalMillis;

    @Override
    public long getAlarmTime() {
        return alarmTime;
    }

    @Override
    public long getIntervalMillis() {
        return intervalMillis;
    }

    public void setAlarmInterval(long alarmInterval) {
        this.intervalMillis = alarmInterval;
    }

    @Override
    public void setAlarmTime(long time) {
        this.alarmTime = time;
    }
}
