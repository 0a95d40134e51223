// Part of the Tencent COS stand-ins (v4 COSClient and XML v5 CosXmlService; vendor SDKs, not served): an
// upload is an HTTP PUT of the file's bytes to the object's address on the bucket host (OkHttp), telling
// the bytes sent as they go. When the standin_url setting is present (a run or test on this machine), every
// host goes to the server stand-in, as the app's own HTTP client does.
package com.tencent.cos.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import standin.server.StandInRewrite;

public final class ObjectUpload {

    /** Told the bytes sent so far, of the whole. */
    public interface Progress {
        void onProgress(long current, long total);
    }

    private ObjectUpload() {
    }

    public static OkHttpClient client(int timeoutMillis) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (timeoutMillis > 0) {
            builder.connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS).readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
        }
        builder.addInterceptor(new StandInRewrite());
        return builder.build();
    }

    /** Starts the PUT of the file to the address; the caller executes (or cancels) the call. */
    public static Call put(OkHttpClient client, String url, final File file, Map<String, String> headers,
                           final Progress progress) {
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        sink.write(buffer, 0, n);
                        done += n;
                        if (progress != null) {
                            progress.onProgress(done, total);
                        }
                    }
                }
            }
        };
        Request.Builder request = new Request.Builder().url(url).put(body);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    request.header(header.getKey(), header.getValue());
                }
            }
        }
        return client.newCall(request.build());
    }

    /** Runs the call; a non-2xx answer comes back as an IOException with its status. */
    public static void execute(Call call) throws IOException {
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
        }
    }
}
