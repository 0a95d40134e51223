package app.message2;

import com.quarinex.common.event.IMUnreadEvent;

import app.event.EventBusHelper;

/**
 * The unread message count of the message box, as the IM side last reported it (setUnreadCount):
 * loadUnreadCount posts it to the pages that show the badge (IMUnreadEvent).
 */
public final class UnreadCountLoader {

    public static final int WHAT_UNREAD = 0;

    private static int unreadCount;

    private UnreadCountLoader() {
    }

    public static void setUnreadCount(int count) {
        unreadCount = Math.max(0, count);
        loadUnreadCount();
    }

    public static void loadUnreadCount() {
        EventBusHelper.post(new IMUnreadEvent(WHAT_UNREAD, unreadCount));
    }
}
