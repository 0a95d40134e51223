package trackreport;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts tracking payloads in the background. extraValue is the exposure address.
 */
public final class TrackUploader {

    public static boolean logEnabled;
    public static String extraValue;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TrackUploader() {
    }

    /**
     * Sends the exposure records waiting for the exposure address; nothing in the app queues them, so
     * there is nothing to send.
     */
    public static void flush(android.content.Context context) {
    }

    static void post(final String url, final String json) {
        executor.execute(() -> {
            Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
            try (Response response = client.newCall(request).execute()) {
                if (logEnabled) {
                    Log.d("TrackUploader", url + " -> " + response.code());
                }
            } catch (IOException e) {
                if (logEnabled) {
                    Log.w("TrackUploader", url, e);
                }
            }
        });
    }
}
