package storage;

/**
 * Scanning into the stock count's search: a screen that takes a scanned code implements ScanFinishListener.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    public interface ScanFinishListener {
        /**
         * @param content the code scanned, or null to take the text typed in the search field
         */
        void onScanFinish(String content);
    }
}
