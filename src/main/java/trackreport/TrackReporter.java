package trackreport;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quarinex.statistics.bean.ReportPointItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects tracking records and sends them, as a JSON array, to the flow address (extraValue) when
 * flushed or when a batch is full. Page records are kept only while pageCollection is on.
 */
public final class TrackReporter {

    public static boolean pageCollection = true;
    public static String extraValue;
    public static String userId;
    static final int BATCH_SIZE = 20;
    private static final List<ReportPointItem> pending = new ArrayList<>();

    private TrackReporter() {
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    public static void report(Context context, ReportPointItem item) {
        if (item == null || (!pageCollection && "10000".equals(item.logtype))) {
            return;
        }
        boolean full;
        synchronized (pending) {
            pending.add(item);
            full = pending.size() >= BATCH_SIZE;
        }
        if (full) {
            flush(context);
        }
    }

    public static void flush(Context context) {
        List<ReportPointItem> batch;
        synchronized (pending) {
            if (pending.isEmpty() || TextUtils.isEmpty(extraValue)) {
                return;
            }
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        TrackUploader.post(extraValue, new Gson().toJson(batch));
    }
}
