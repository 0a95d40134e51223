package scan;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.quarinex.scan.zxing.activity.CaptureActivity;

/**
 * Starts the scan screen for a caller and hands its result back: the callback registered by
 * startScan gets the scanned text (or a cancel) once, then is dropped. When the scan screen can't
 * be opened the caller is asked to fall back.
 */
public class ScanManager {

    public interface ScanCallback {
        void onResult(boolean isProcessed, String result);

        void onFallback();
    }

    private static ScanManager instance;

    private ScanCallback scanCallback;

    public static synchronized ScanManager getInstance() {
        if (instance == null) {
            instance = new ScanManager();
        }
        return instance;
    }

    public void startScan(Activity activity, ScanCallback callback) {
        scanCallback = callback;
        try {
            activity.startActivity(new Intent(activity, CaptureActivity.class));
        } catch (ActivityNotFoundException e) {
            scanCallback = null;
            if (callback != null) {
                callback.onFallback();
            }
        }
    }

    public ScanCallback getScanCallback() {
        return scanCallback;
    }

    /**
     * Tells the registered caller the result (processed false when the scan was cancelled).
     */
    public void notifyResult(boolean isProcessed, String result) {
        ScanCallback callback = scanCallback;
        scanCallback = null;
        if (callback != null) {
            callback.onResult(isProcessed, result);
        }
    }

    public void release() {
        scanCallback = null;
    }
}
