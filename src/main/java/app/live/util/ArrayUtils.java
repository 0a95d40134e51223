package app.live.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.Group;

import com.alibaba.fastjson.JSON;
import com.daldenia.app.live.kibana.StreamingEvent;
import com.qiniu.android.dns.DnsManager;

import java.util.ArrayList;
import java.util.List;

import app.live.listener.ChatConfig;
import app.log.Logger;
import streaming.StreamConfig;

/**
 * The live part's small helpers: logging and the session events, number parsing, list copies and
 * the click, visibility and selection of a ConstraintLayout Group's views.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static void log(String tag, String message) {
        Logger.info(tag + ": " + message);
    }

    public static void logDebug(String tag, String message) {
        Logger.debug(tag + ": " + message);
    }

    /** Writes a session event to the log. */
    public static void report(StreamingEvent event) {
        if (event == null) return;
        Logger.info("live event " + JSON.toJSONString(event.fields));
    }

    public static void reportEvent(StreamingEvent event) {
        report(event);
    }

    /** An IM event of the chat room, with the room and the user it concerns. */
    public static void reportEvent(String eventName, String message, ChatConfig config) {
        StreamingEvent.StreamingEventBuilder builder = new StreamingEvent.StreamingEventBuilder()
                .eventName(eventName)
                .message(message);
        if (config != null) {
            builder.token(config.getToken()).role(config.getRoleType()).streamer(config.isStreamer());
        }
        report(builder.build());
    }

    /** A business event of a room (goods shown, bought...). */
    public static void track(String token, String eventName, String message, boolean streamer, int role,
                             String speed, int activityStatus, StreamConfig config) {
        report(new StreamingEvent.StreamingEventBuilder()
                .token(token)
                .eventName(eventName)
                .message(message)
                .streamer(streamer)
                .role(role)
                .speed(speed)
                .activityStatus(activityStatus)
                .config(config)
                .build());
    }

    /** The number in s, 0 when s is empty or not a number. */
    public static int parseInt(String s) {
        if (TextUtils.isEmpty(s)) return 0;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of the list that can be changed, empty for null. */
    public static <T> List<T> safeCopy(List<T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Whether the text holds an emoji (a surrogate pair or a symbol of the emoji blocks). */
    public static boolean containsEmoji(String text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp)
                    || (cp >= 0x2600 && cp <= 0x27BF)
                    || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || cp == 0xFE0F || cp == 0x200D) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /** The resolver the push uses for the stream host. */
    public static DnsManager getDnsManager(Context context) {
        return new DnsManager();
    }

    /** The views a Group stands for. */
    public static List<View> groupViews(Group group) {
        List<View> views = new ArrayList<>();
        if (group == null) return views;
        ViewParent parent = group.getParent();
        if (!(parent instanceof View)) return views;
        for (int id : group.getReferencedIds()) {
            View v = ((View) parent).findViewById(id);
            if (v != null) views.add(v);
        }
        return views;
    }

    public static void setClickListener(Group group, View.OnClickListener listener) {
        for (View v : groupViews(group)) v.setOnClickListener(listener);
    }

    public static void setGroupClickListener(Group group, View.OnClickListener listener) {
        setClickListener(group, listener);
    }

    public static void setGroupOnClickListener(Group group, View.OnClickListener listener) {
        setClickListener(group, listener);
    }

    public static void setOnClick(Group group, View.OnClickListener listener) {
        setClickListener(group, listener);
    }

    public static void setGroupVisible(Group group, boolean visible) {
        if (group != null) group.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setSelected(Group group, boolean selected) {
        for (View v : groupViews(group)) v.setSelected(selected);
    }
}
