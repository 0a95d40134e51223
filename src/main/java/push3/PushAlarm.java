/*
 * Adds an alarm time and an interval, plus type and time setters, to a push message.
 */
package push3;

public interface PushAlarm extends PushMessage {

    void setType(String type);

    void setAlarmTime(long time);

    long getAlarmTime();

    long getIntervalMillis();

}
