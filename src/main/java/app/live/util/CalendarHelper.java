/*
 * Writes reminder events into the device calendar through the calendar content provider.
 * ensureCalendarId finds the first calendar row; when there is none, it inserts a local calendar
 * as a sync adapter and queries again. addEvent stores an event plus a five-minute alert in that
 * calendar. hasEvent looks for an identical event by title, location, description and times, and
 * deleteEventsByTitle removes events with a matching title. Each query cursor is closed in a
 * finally block.
 */
package app.live.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import app.config4.AppConfig;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Description:日历添加删除事件
 */
public class CalendarHelper {

    public static String CALENDARS_URI = "content://com.android.calendar/calendars";
    public static String EVENTS_URI = "content://com.android.calendar/events";
    public static String REMINDERS_URI = "content://com.android.calendar/reminders";
    public static String CALENDAR_NAME = "daldenia";
    public static String ACCOUNT_NAME = "daldenia";
    public static String ACCOUNT_TYPE = "com.android.daldenia";
    public static String DISPLAY_NAME = "daldenia";
    /**
     * 查找日历ID，如果有已存在，直接返回ID
     * 创建好本地日历之后，通过一系列查询，可以知道其日历ID。
     */
    public static int queryCalendarId(Context context) {
        // Any calendar qualifies, not only the one this class creates: the first row returned
        // wins, whatever account owns it. -1 means there was no cursor or no rows.
        Cursor userCursor = context.getContentResolver().query(Uri.parse(CALENDARS_URI), null, null, null, null);
        if (userCursor == null)
            return -1;
        try {
            int count = userCursor.getCount();
            if (count > 0) {//存在现有账户，取第一个账户的信息
                userCursor.moveToFirst();
                return userCursor.getInt(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            userCursor.close();
        }
    }

    /**
     * 创建一个本地日历
     *
     * @return 返回日历ID，负数表示创建账户失败
     */
    public static long createLocalCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);

        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDARS_URI);
        // The calendar provider only accepts new calendar rows from callers marked as sync
        // adapters, so the URI carries that flag plus the account name and type.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // A null insert result becomes -1; otherwise the id is parsed from the last path segment
        // of the returned URI.
        long id = result == null ? -1 : ContentUris.parseId(result);
        return id;
    }

    /**
     * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
     * 获得日历账户ID
     *
     * @return 获取账户ID失败时返回-1
     */
    public static int ensureCalendarId(Context context) {
        // A non-negative id from the first query is used as is. After a successful create the
        // provider is queried again, so the id returned is whichever row comes first then.
        int calId = queryCalendarId(context);
        if (calId >= 0) {
            return calId;
        } else {
            long addAccount = createLocalCalendar(context);
            if (addAccount >= 0) {
                return queryCalendarId(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 在APP时间账户中添加事件
     *
     * @param titles      title
     * @param description 描述
     */
    public static boolean addEvent(Context context, String titles, String description, long startTimeStamp, long endTimeStamp) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(titles) || TextUtils.isEmpty(description)) {
            return false;
        }

        int calId = ensureCalendarId(context);
        if (calId < 0) {//获取账户ID失败直接返回，添加日历事件失败
            return false;
        }
        long startTime = startTimeStamp;
        // A zero start means now, and a zero end means 30 minutes after the start. For example,
        // start 1,000,000 ms with end 0 gives end 2,800,000 ms.
        if (startTime == 0) {
            Calendar mCalendar = Calendar.getInstance();
            startTime = mCalendar.getTimeInMillis();//设置开始时间
        }
        try {
            long endTime = endTimeStamp;
            if (endTime == 0) {
                endTime = startTime + 30 * 60 * 1000;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.DTSTART, startTime);
            event.put(CalendarContract.Events.DTEND, endTime);

            event.put(CalendarContract.Events.TITLE, titles);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calId);
            // hasEvent matches on the app name stored here as the location, so both methods must
            // use the same value.
            event.put(CalendarContract.Events.EVENT_LOCATION, AppConfig.getAppName());
            event.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, context.getPackageName());
            TimeZone timeZone = TimeZone.getDefault();
            event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());

            //这里别忘了处理异常
            Uri newEvent = context.getContentResolver().insert(Uri.parse(EVENTS_URI), event);
            // A null insert result makes parseId throw, and the catch turns that into false. An id
            // of 0 is also treated as failure.
            long eventID = ContentUris.parseId(newEvent);
            if (eventID == 0) {
                return false;
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, eventID);
            values.put(CalendarContract.Reminders.MINUTES, 5);// 提前5分钟有提醒
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // If the reminder insert fails, the event row stays in the calendar but false is
            // returned.
            Uri uri = context.getContentResolver().insert(Uri.parse(REMINDERS_URI), values);
            if (uri == null) { // 添加闹钟提醒失败直接返回
                return false;
            }
            long reminderId = ContentUris.parseId(uri);
            return reminderId != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除同样标题的日历事件
     */
    @Deprecated
    public static void deleteEventsByTitle(Context context, String title) {
        if (context == null) {
            return;
        }

        // Every event in the provider is read, not only those in this app's calendar. Each one
        // whose title equals the given title exactly is deleted, one by one.
        Cursor userCursor = context.getContentResolver().query(Uri.parse(EVENTS_URI), null, null, null, null);
        if (userCursor == null)
            return;
        try {
            int count = userCursor.getCount();
            if (count > 0) {

                for (userCursor.moveToFirst(); !userCursor.isAfterLast(); userCursor.moveToNext()) {
                    String titleTemp = userCursor.getString(userCursor
                            .getColumnIndex(CalendarContract.Events.TITLE));

                    // An empty or null title skips every row, so nothing is deleted.
                    if (TextUtils.isEmpty(title)) {
                        continue;
                    }

                    if (title.equals(titleTemp)) {
                        int old_id = userCursor.getInt(userCursor
                                .getColumnIndex(CalendarContract.Events._ID));
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(EVENTS_URI), old_id);
                        int row = context.getContentResolver().delete(deleteUri, null, null);
                        if (row == -1) {//删除失败
                            return;
                        }
                    }
                }
            }
        } finally {
            userCursor.close();
        }
    }
    /**
     * 是否已经有了这个事件
     *
     * @return 获取账户ID失败时返回false
     */
    public static boolean hasEvent(Context context, String titles, String description, long startTime, long endTime) {
        if (context == null) {
            return false;
        }
        // hasEvent needs an existing calendar before it calls ensureCalendarId. With no calendar
        // at all it returns false without creating one.
        int calId = queryCalendarId(context);
        if (calId < 0) {//获取账户ID失败直接返回
            return false;
        }

        int calId2=ensureCalendarId(context);
        if (calId2 < 0) {//获取账户ID失败直接返回
            return false;
        }
        // Times are matched as decimal strings of the millisecond values, so they must equal the
        // stored dtstart and dtend exactly. The selection is not limited to one calendar id.
        Cursor cursor = context.getContentResolver().query(
                Uri.parse(EVENTS_URI),
                null,
                "title=? and eventLocation=? and description=? and dtstart=? and dtend=? ",
                new String[]{titles, AppConfig.getAppName(), description, startTime + "", endTime + ""}, null);

          if(cursor == null)
              return false;
            try {
                // One matching row is enough to return true.
                if (cursor.moveToNext()) {
                    return true;
                }
            } finally {
                cursor.close();
            }
            return false;
    }

}
