package httprequest;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * A Volley request that tells how much of its body it has sent.
 */
public abstract class ProgressRequest<T> extends Request<T> {

    public interface ProgressListener {
        void onProgress(String key, long had, long total);
    }

    public ProgressListener progressListener;

    public ProgressRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
