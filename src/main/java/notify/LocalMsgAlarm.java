/*
 * Schedules local message reminders with AlarmManager. Each reminder is a broadcast to
 * MsgWarnReceiver's LOCAL_MSG_WARN action, limited to this app's package. Each alarm is a
 * PendingIntent whose request code is the message id plus its numeric type. schedule, hasRecord
 * and saveRecord find the same alarm by rebuilding that code. scheduleAlarm and
 * scheduleRepeatAlarm turn a GMT+8 wall-clock time into the PushAlarm's alarm time, then call
 * schedule, which sets an exact or repeating RTC_WAKEUP alarm.
 */
package notify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.quarinex.component.remindmsg.MsgWarnReceiver;

import push3.PushAlarm;
import push3.PushManager;

import java.util.Calendar;
import java.util.TimeZone;

/**
 *
 * 本地消息通知
 *
 */
public class LocalMsgAlarm implements PushManager {

	public Context appContext;
	public AlarmManager alarmManager;

	public LocalMsgAlarm(Context context) {
		if (context == null) {
			throw new IllegalStateException("LocalMsgWarn.context can not be null");
		}
		appContext = context.getApplicationContext();
		alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * Looks up an existing alarm without creating one: FLAG_NO_CREATE makes getBroadcast return
	 * null when no matching PendingIntent is pending. Matching ignores extras, so only action,
	 * package and request code count; type "2" and msgId "15" give code 17. A non-numeric type or
	 * id throws inside the try and yields null.
	 */
	public static PendingIntent getBroadcastIntent(Context ctx, String type, String msgId) {
		if (ctx == null) {
			return null;
		}
		PendingIntent pi = null;
		try {
			String actionName = MsgWarnReceiver.buildActionName(ctx, ".action.LOCAL_MSG_WARN");
			Intent intent = new Intent(actionName);
			intent.setPackage(ctx.getPackageName());
			int requestCode = Integer.parseInt(type) + Integer.parseInt(msgId);
			pi = PendingIntent.getBroadcast(ctx, requestCode, intent, PendingIntent.FLAG_NO_CREATE);
		} catch (Exception e) {}
		return pi;
	}
	
	public static PendingIntent getAlarmIntent(Context ctx, PushAlarm msgWarn) {
		if (ctx == null) {
			return null;
		}
		PendingIntent pi = null;
		try {
			String type = msgWarn.getType();
			int msgId = msgWarn.getMsgId();
			// When the type is empty or the id is 0, the type part is the absolute value of the
			// alarm time cast to int. Otherwise the type must parse as an integer, or the method
			// returns null.
			int typeInt = (TextUtils.isEmpty(type) || msgId == 0) ? Math.abs((int) msgWarn.getAlarmTime()) : Integer.parseInt(type);
			int requestCode = msgId + typeInt;
			String actionName = MsgWarnReceiver.buildActionName(ctx, ".action.LOCAL_MSG_WARN");
			Intent intent = new Intent(actionName);
			intent.setPackage(ctx.getPackageName());
			intent.putExtra("msg_object", msgWarn);
			// On API 31 and above FLAG_MUTABLE is passed along with FLAG_UPDATE_CURRENT, so an
			// already pending intent takes the new extras.
			pi = PendingIntent.getBroadcast(ctx, requestCode, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? (PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.FLAG_UPDATE_CURRENT);
		} catch (Exception e) {}
		return pi;
	}
	
	@Override
	public void saveRecord(Context context, String type, String msgId) {
		PendingIntent pi = getBroadcastIntent(context, type, msgId);
		if (pi != null) {
			// Cancels the alarm found for this type and id; if none is pending, nothing happens.
			alarmManager.cancel(pi);
		}
	}

	@Override
	public boolean hasRecord(Context context, String type, String msgId) {
		PendingIntent pi = getBroadcastIntent(context, type, msgId);
		return (pi != null);
	}

	@Override
	public void scheduleRepeatAlarm(int triggerYear, int triggerMonth, int triggerDay,
			int triggerHour, int triggerMinute, int triggerSecond, int triggerMills, 
			PushAlarm msgWarn) {
		long currentTime = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(currentTime);
		// The zone is set after the current instant, so the fields set below are read as GMT+8
		// wall-clock time whatever the device zone is.
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		// Only a year above 0, a zero-based month of 0 or more and a day above 0 replace today's
		// date parts. Hour, minute, second and millisecond are always set.
		if (triggerYear > 0) {
			calendar.set(Calendar.YEAR, triggerYear);
		}
		if (triggerMonth >= 0) {
			calendar.set(Calendar.MONTH, triggerMonth);
		}
		if (triggerDay > 0) {
			calendar.set(Calendar.DAY_OF_MONTH, triggerDay);
		}
		calendar.set(Calendar.HOUR_OF_DAY, triggerHour);
		calendar.set(Calendar.MINUTE, triggerMinute);
		calendar.set(Calendar.SECOND, triggerSecond);
		calendar.set(Calendar.MILLISECOND, triggerMills);
		msgWarn.setAlarmTime(calendar.getTimeInMillis());
		schedule(msgWarn);
	}
	
	@Override
	public void scheduleAlarm(int triggerHour, int triggerMinute, int triggerSecond, int triggerMills, 
			PushAlarm msgWarn) {
		// Passing 0, -1 and 0 keeps today's date, so scheduleAlarm(9, 30, 0, 0, a) targets today
		// at 09:30:00.000 GMT+8, even if that time has passed.
		scheduleRepeatAlarm(0, -1, 0, triggerHour, triggerMinute, triggerSecond, triggerMills, msgWarn);
	}

	@Override
	public boolean schedule(PushAlarm msgWarn) {
		long triggerMills = msgWarn.getAlarmTime();
		long intervalMills = msgWarn.getIntervalMillis();
		long currentTime = System.currentTimeMillis();
		// A past trigger moves forward by one interval only: a trigger of 08:00 with a 24-hour
		// interval, checked at 10:00, first fires tomorrow at 08:00. A one-shot alarm in the past
		// is dropped and returns false.
		boolean isBeforeToday = triggerMills < currentTime;
		if (isBeforeToday) {
			if (intervalMills > 0) {
				triggerMills += intervalMills;
			} else {
				return false;
			}
		}
		PendingIntent pi = getAlarmIntent(appContext, msgWarn);
		if (pi == null) {
			return false;
		}
		if (intervalMills > 0) {
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerMills, intervalMills, pi);
		} else {
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerMills, pi);
		}
		return true;
	}
	
}
