package notify;

import android.content.Context;

import push3.PushAlarm;
import push3.PushManager;

/**
 * 空实现
 */
public class NullLocalMsgWarn implements PushManager {

  /**
   * Records nothing and schedules nothing. hasRecord and schedule always return false, so
   * callers see no alarm as ever pending.
   */
  @Override
  public void saveRecord(Context context, String type, String msgId) {}

  @Override
  public boolean hasRecord(Context context, String type, String msgId) {
    return false;
  }

  @Override
  public void scheduleRepeatAlarm(
      int triggerYear,
      int triggerMonth,
      int triggerDay,
      int triggerHour,
      int triggerMinute,
      int triggerSecond,
      int triggerMills,
      PushAlarm msgWarn) {}

  @Override
  public void scheduleAlarm(
      int triggerHour,
      int triggerMinute,
      int triggerSecond,
      int triggerMills,
      PushAlarm msgWarn) {}

  @Override
  public boolean schedule(PushAlarm msgWarn) {
    return false;
  }
}
