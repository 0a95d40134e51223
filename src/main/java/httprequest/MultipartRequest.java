package httprequest;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A POST of files whose answer is a JSON object: a multipart form with one part a file, or, with
 * the binary parameter, the bytes of the (first) file as the whole body.
 */
public class MultipartRequest extends ProgressRequest<JSONObject> {

    private final Response.Listener<JSONObject> listener;
    private final Map<String, String> files = new LinkedHashMap<>();
    private final String boundary = "----" + UUID.randomUUID();
    private boolean needBinaryParam;

    public MultipartRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    public void addFile(String name, String path) {
        files.put(name, path);
    }

    public void setNeedBinaryParam(boolean needBinaryParam) {
        this.needBinaryParam = needBinaryParam;
    }

    @Override
    public String getBodyContentType() {
        return needBinaryParam ? "application/octet-stream" : "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> file : files.entrySet()) {
                if (!needBinaryParam) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                            + file.getKey() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                            .getBytes(StandardCharsets.UTF_8));
                }
                copy(file.getKey(), new File(file.getValue()), out);
                if (needBinaryParam) {
                    break;
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            if (!needBinaryParam) {
                out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private void copy(String key, File file, ByteArrayOutputStream out) throws IOException {
        long total = file.length();
        long had = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                had += n;
                if (progressListener != null) {
                    progressListener.onProgress(key, had, total);
                }
            }
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
