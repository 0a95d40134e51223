package queue;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.File;

/**
 * Volley request queues for uploads: a plain one, or one whose requests are retried a given
 * number of times.
 */
public class QueueFactory {

    public static RequestQueue create(Context context) {
        return Volley.newRequestQueue(context);
    }

    public static RequestQueue createRequestQueue(Context context, final int retryCount) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "upload")),
                new BasicNetwork(new HurlStack())) {
            @Override
            public <T> Request<T> add(Request<T> request) {
                request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, retryCount,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                return super.add(request);
            }
        };
        queue.start();
        return queue;
    }
}
