package app.common2;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.quarinex.component.eventbus.CalendarResultEvent;

import app.event.EventBusHelper;
import permission.PermissionRequester;
import push3.PushData;
import push3.PushResponse2;

import java.util.List;
import java.util.TimeZone;

/**
 * Writes push-delivered reminders into a calendar under this app's own account. Events are matched
 * only by title, both to skip duplicates and to delete.
 */
public class CalendarHelper {

    public static final String CALENDARS_URI = "content://com.android.calendar/calendars";
    public static final String EVENTS_URI = "content://com.android.calendar/events";
    public static final String REMINDERS_URI = "content://com.android.calendar/reminders";
    public static String CALENDAR_NAME = "MallCalendar";
    public static String ACCOUNT_NAME = "MallCalendar";
    public static String ACCOUNT_TYPE = "com.mallcalendar";
    public static String DISPLAY_NAME = "MallCalendar";


    public static long createCalendar(Context context) {
        TimeZone currentTimeZone = TimeZone.getDefault();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);//账户名称
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);//账户
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, DISPLAY_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);//日历类型,这里为日历所有者类型
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 0);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, currentTimeZone.getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // The provider accepts a calendar insert only from a sync-adapter caller, with the account
        // name and type on the URI.
        Uri calendarUri = Uri.parse(CALENDARS_URI).buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, values);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * Returns false when no calendar id is available, when an event with the same title exists, or
     * when either insert yields no row.
     */
    public static boolean insertEvent(Context context, PushData msg){
        int mCalId = getOrCreateCalendarId(context);
        if(mCalId < 0){
            return false;
        }
        if(hasEvent(context, msg)){
            return false;
        }

        //设置日程内容
        String content = "";
        if (!TextUtils.isEmpty(msg.getPushContent())){
            content = msg.getPushContent();
        }
        String openUrl = "";
        if (!TextUtils.isEmpty(msg.getJumpUrl())){
            openUrl = msg.getJumpUrl();
        }

        ContentValues values = new ContentValues();
        values.put(Events.TITLE, msg.getPushTitle());
        // Content and link are joined with no separator. A missing part becomes an empty string.
        values.put(Events.DESCRIPTION, content + openUrl);
        values.put(Events.CALENDAR_ID, mCalId);
        try {
            // Push times are in seconds and are scaled to milliseconds, so "60" becomes 60,000. If
            // parsing fails, DTSTART or DTEND may be absent, and the insert is still attempted.
            long startTime = Long.parseLong(msg.getAlarmTime()) * 1000;
            values.put(Events.DTSTART,  startTime);
            long endTime = Long.parseLong(msg.getEndTime()) * 1000;
            values.put(Events.DTEND, endTime);
        }catch (Exception e){
            e.printStackTrace();
        }
        values.put(Events.HAS_ALARM, 1);
        // The event zone is fixed and does not follow the device zone.
        values.put(Events.EVENT_TIMEZONE, "Asia/Shanghai");

        Uri newEvent = context.getContentResolver().insert(Uri.parse(EVENTS_URI), values);
        if(newEvent == null) {
            return false;
        }
        //添加事件提醒
        ContentValues reminders = new ContentValues();
        reminders.put(Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // 15 minutes is used only when there is no alarm array. Each entry is taken as seconds and
        // turned into whole minutes by absolute value, so "-900" gives 15. put overwrites the same
        // key, so only the last parsed entry is kept, and one reminder row is inserted.
        int minute = 15;
        try {
            List<String> alarmArray = msg.getAlarmArray();
            if (alarmArray == null) {
                reminders.put(Reminders.MINUTES, minute);
            } else {
                for (int i = 0; i < alarmArray.size(); i++) {
                    minute = Math.abs(Integer.parseInt(alarmArray.get(i))) / 60;
                    reminders.put(Reminders.MINUTES, minute);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        reminders.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        Uri uri2 = context.getContentResolver().insert(Uri.parse(REMINDERS_URI), reminders);
        return uri2 != null;
    }

    /**
     * Returns the first calendar id found. Otherwise it creates a calendar and queries again, and
     * returns -1 if creation fails.
     */
    public static int getOrCreateCalendarId(Context context) {
        int mCalId = queryCalendarId(context);
        if (mCalId >= 0) {
            return mCalId;
        } else {
            long result = createCalendar(context);
            if (result < 0) {
                return -1;
            } else {
                return queryCalendarId(context);
            }
        }
    }

    @SuppressLint("Range")
    public static int queryCalendarId(Context context) {
        // All calendars are queried and the first row is taken, which need not be the one created
        // here.
        Cursor userCursor = context.getContentResolver()
                .query(Uri.parse(CALENDARS_URI), null, null, null,
                        null);
        if (userCursor == null) {
            if (userCursor != null) {
                userCursor.close();
            }
            return -1;
        }
        try {
            if (userCursor.getCount() <= 0) {
                return -1;
            } else {
                userCursor.moveToFirst();
                int index = userCursor.getColumnIndex(CalendarContract.Calendars._ID);
                return userCursor.getInt(index);
            }
        } finally {
            userCursor.close();
        }
    }

    /**
     * description:判断是否有此事件
     */

    @SuppressLint("Range")
    public static boolean hasEvent(Context context, PushData msg) {
        boolean hasEvent = false;
        Cursor userCursor = context.getContentResolver()
                .query(Uri.parse(EVENTS_URI), null, null, null,
                        null);
        if (userCursor == null) {
            if (userCursor != null) {
                userCursor.close();
            }
            return hasEvent;
        }
        try {
            if (userCursor.getCount() <= 0) {
                return hasEvent;
            } else {
                userCursor.moveToFirst();
                while (!userCursor.isAfterLast()) {
                    String evtTitle = userCursor.getString(userCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    if (!TextUtils.isEmpty(msg.getPushTitle())){
                        if (msg.getPushTitle().equals(evtTitle)){
                            hasEvent = true;
                            break;
                        }
                    }
                    userCursor.moveToNext();
                }
            }
        } finally {
            userCursor.close();
        }
        return hasEvent;
    }

    @SuppressLint("Range")
    public static void deleteEvent(Context context, PushData msg) {
        Cursor userCursor = context.getContentResolver().query(Uri.parse(EVENTS_URI), null, null, null, null);
        if (userCursor == null) {
            if (userCursor != null) {
                userCursor.close();
            }
            return;
        }
        try {
            if (userCursor.getCount() <= 0) {
                return;
            } else {
                userCursor.moveToFirst();
                while (!userCursor.isAfterLast()) {
                    String evtTitle = userCursor.getString(userCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    if (!TextUtils.isEmpty(msg.getPushTitle())){
                        if (msg.getPushTitle().equals(evtTitle)) {
                            //获取事件id
                            int id = userCursor.getInt(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
                            Uri uri = ContentUris.withAppendedId(Uri.parse(EVENTS_URI), id);
                            int rows = context.getContentResolver().delete(uri, null, null);
                            // A result of -1 stops the scan early. Events already deleted stay
                            // deleted.
                            if (rows == -1) {
                                //事件删除失败
                                return;
                            }
                        }
                    }
                    userCursor.moveToNext();
                }
            }
        } finally {
            userCursor.close();
        }
        return;
    }

    /**
     * The work runs only after the calendar permissions are granted, and denial does nothing.
     * getData must be non-null.
     */
    public static void syncEvents(final Context context, PushResponse2 response) {
        PermissionRequester.requestAll(context, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                boolean hasSuccess = false;
                if (response.isCancel()){
                    for (int i = 0; i < response.getData().size(); i++) {
                        PushData msg = response.getData().get(i);
                        deleteEvent(context, msg);
                    }
                }else {
                    for (int i = 0; i < response.getData().size(); i++) {
                        PushData msg = response.getData().get(i);
                       // hasSuccess is overwritten on each pass, so the posted result reflects
                       // only the last item. An empty list posts false.
                       hasSuccess = insertEvent(context, msg);
                    }
                    EventBusHelper.post(new CalendarResultEvent(hasSuccess));
                }
            }

            @Override
            public void onDenied() {
            }
        }, "CALENDAR");
    }
}
