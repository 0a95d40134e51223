package listener;

/**
 * Told a page's load progress (0 to 100).
 */
public interface ProgressListener {
    void onProgress(int progress);
}
