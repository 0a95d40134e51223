/*
 * Watches the shared image and video collections and reports a new screenshot or screen recording
 * to a single listener. setListener stores the listener and registers two content observers. Each
 * change triggers a query of the newest rows in the matching collection, and the first row is
 * reported if it was added within five seconds, has a path naming a screenshot or screen recorder,
 * and differs from the last reported path. clearListener unregisters the observers before dropping
 * the listener. getInstance returns one shared instance built on the application context.
 */
package app.common2;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

public class ScreenshotMonitor {

    public static ScreenshotMonitor instance;
    public ScreenshotListener listener;
    public Context context;
    public String lastPath;

    public ContentObserver imageObserver;
    public ContentObserver videoObserver;

    public static final int IMAGE_TYPE = 0;
    public static final int VIDEO_TYPE = 1;

    /**
     * Both observers only forward the change with their media type, so all filtering happens in
     * queryLatestMedia.
     */
    public ScreenshotMonitor(Context context) {
        this.context = context;

        imageObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                onMediaChanged(ScreenshotMonitor.this, IMAGE_TYPE);
            }
        };
        videoObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                onMediaChanged(ScreenshotMonitor.this, VIDEO_TYPE);
            }
        };
    }

    /**
     * The unlocked null check is a fast path. initInstance repeats the check under the class lock,
     * so only one instance is built.
     */
    public static ScreenshotMonitor getInstance(Context context) {
        if (instance == null) {
            initInstance(context);
        }
        return instance;
    }

    public static synchronized void initInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the long-lived instance
            // does not hold on to an activity.
            instance = new ScreenshotMonitor(context.getApplicationContext());
        }
    }

    public final void notifyScreenshot(String path) {
        // The field is read into a local once, so the null check and the call use the same
        // listener even if clearListener runs in between.
        ScreenshotListener listener = this.listener;
        if (listener != null) {
            listener.onScreenshot(path);
        }
    }
    public final void notifyScreenRecord(String path) {
        ScreenshotListener listener = this.listener;
        if (listener != null) {
            listener.onScreenRecord(path);
        }
    }

    public final boolean isScreenshotPath(String path) {

        // The match is a case-insensitive substring search over the whole path. For example, a
        // folder named Screenshots and a file named screenshot_1.png both match.
        String lowerPath = path.toLowerCase();
        if (lowerPath.contains("screenshot") ||
                lowerPath.contains("screenrecorder")) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isWithinScreenSize(String path) {
        int screenWidth = DeviceUtils.getScreenWidth();
        int screenHeight = DeviceUtils.getScreenHeight();

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bitmapOptions);

        return screenWidth >= bitmapOptions.outWidth && screenHeight >= bitmapOptions.outHeight;
    }


    public final void queryLatestMedia(int type) {
        Cursor cursor = null;
        // DATE_ADDED feeds the recency test and DATA gives the file path. Rows are sorted by
        // DATE_MODIFIED descending, so the newest changes come first.
        String[] columns = new String[]{ MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATA};
        try {
            Uri uri = type == IMAGE_TYPE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            cursor = context.getContentResolver().query(uri, columns, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " desc");
            if (cursor != null) {
                // only the five most recently modified entries are checked
                for (int i = 0; cursor.moveToNext() && i < 5; i++) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    long addTime = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED));

                    // claimPath records the path, and the short-circuit order means it runs only
                    // for rows that already passed both other tests.
                    if (isRecentlyAdded(addTime) && isScreenshotPath(path) &&
                            claimPath(path)) {
                        if (type == IMAGE_TYPE) {
                            notifyScreenshot(path);
                        }else if (type == VIDEO_TYPE) {
                            notifyScreenRecord(path);
                        }
                        // The scan stops at the first match, so each change callback gives at most
                        // one notification.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the query or scan, such as a column index that cannot be read, is
            // printed and ends the scan without a notification.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rejects a path equal to the last one claimed, so repeated change callbacks for the same file
     * report it once. It is synchronized so two concurrent scans cannot both claim one path. Only
     * the latest path is remembered, so the sequence A, B, A reports A twice.
     */
    private synchronized boolean claimPath(String path) {
        if (TextUtils.equals(this.lastPath, path)) {
            return false;
        }
        this.lastPath = path;
        return true;
    }

    public final void registerObservers() {
        // Without a context or content resolver, this returns without registering anything.
        if (context == null || context.getContentResolver() == null) {
            return;
        }
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, imageObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false, videoObserver);
    }

    public void setListener(ScreenshotListener screenshotObserver) {
        this.listener = screenshotObserver;
        registerObservers();
    }

    public void clearListener() {
        // The observers are removed before the listener is cleared, and a null observer is
        // skipped.
        unregisterObservers();
        this.listener = null;
    }

    public final void unregisterObservers() {
        if (context == null || context.getContentResolver() == null) {
            return;
        }
        if (imageObserver != null) {
            context.getContentResolver().unregisterContentObserver(imageObserver);
        }
        if (videoObserver != null) {
            context.getContentResolver().unregisterContentObserver(videoObserver);
        }
    }

    public static void onMediaChanged(ScreenshotMonitor monitor, int type) {
        monitor.queryLatestMedia(type);
    }

    public final boolean isRecentlyAdded(long addTime) {
        // DATE_ADDED is in seconds, so it is scaled to milliseconds before comparing with the
        // clock. For example, addTime 1000 gives 1,000,000 ms, and with the clock at 1,003,000 the
        // difference is 3000, inside the ±5000 window. The negative bound accepts a timestamp
        // slightly ahead of the clock.
        long screenshotDate = addTime * 1000;
        long now = System.currentTimeMillis();
        long diff = now - screenshotDate;
        return diff < 5000 && diff > -5000;
    }

    public interface ScreenshotListener {
        void onScreenshot(String path);
        void onScreenRecord(String path);
    }
}
