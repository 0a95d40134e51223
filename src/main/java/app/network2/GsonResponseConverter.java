/*
 * Turns an HTTP response body into an object with a Gson type adapter, requires the JSON to end
 * where that object ends, and then passes the object to an optional interceptor. Any failure in
 * reading, in the end check or in the interceptor becomes a JsonIOException. Its message is the
 * fixed hint when one is set, otherwise the cause's message plus the reader's buffered text. The
 * body is closed in every case.
 */
package app.network2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;
    public final String parseErrorHint;
    public final JsonConverterFactory.GsonInterceptor interceptor;

    public GsonResponseConverter(Gson gson, TypeAdapter<T> adapter, String parseErrorHint, JsonConverterFactory.GsonInterceptor interceptor) {
        this.gson = gson;
        this.adapter = adapter;
        this.parseErrorHint = parseErrorHint;
        this.interceptor = interceptor;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        T t = null;
        String hit = "";
        try {
            t = adapter.read(jsonReader);
            // Rejects extra content after the first value, such as two objects in a row, which the
            // adapter alone would leave unread.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            if (interceptor != null) {
                interceptor.intercept(t);
            }
        } catch (Exception e) {
            try {
                // Reads the JsonReader's private character buffer by reflection so the characters
                // it had buffered can go into the message; if reflection fails, that text stays
                // empty.
                Field buf = jsonReader.getClass().getDeclaredField("buffer");
                buf.setAccessible(true);
                char[] chars = (char[]) buf.get(jsonReader);
                hit = String.valueOf(chars);
            } catch (Exception e1) {
            }
            // A non-empty hint replaces the detailed message entirely, so the cause's text and the
            // buffer are then dropped.
            String msg = parseErrorHint;
            if (TextUtils.isEmpty(msg)) {
                msg = e.getMessage() + "\n" + hit;
            }
            throw new JsonIOException(msg);
        } finally {
            // Closing in finally releases the response body on both success and failure.
            value.close();
        }
        return t;
    }
}
