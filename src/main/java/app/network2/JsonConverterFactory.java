/*
 * Retrofit converter factory that uses one Gson instance in both directions: request bodies go
 * through BargainDetail and responses through GsonResponseConverter. The response converter also
 * receives this factory's parse-error hint and optional interceptor. For each type Retrofit asks
 * about, the matching Gson adapter is looked up and wrapped.
 */
package app.network2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonConverterFactory extends Converter.Factory {

    public final Gson gson;
    public final String parseErrorHint;
    public final GsonInterceptor interceptor;

    public JsonConverterFactory(Gson gson, String parseErrorHint, GsonInterceptor interceptor) {
        this.gson = gson;
        this.parseErrorHint = parseErrorHint;
        this.interceptor = interceptor;
    }

    public static JsonConverterFactory create(Gson gson, String parseErrorHint, GsonInterceptor interceptor) {
        // Only gson is required. A null hint makes response errors carry the detailed message, and
        // a null interceptor is simply skipped.
        if (gson == null) throw new NullPointerException("gson == null");
        return new JsonConverterFactory(gson, parseErrorHint, interceptor);
    }

    public static JsonConverterFactory createDefault() {
        // Builds a plain Gson with no hint and no interceptor.
        return create(new Gson(), null, null);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new BargainDetail<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // Returns a converter for every type and never null, so no converter factory added to
        // Retrofit after this one is reached for response bodies.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseConverter<>(gson, adapter, parseErrorHint, interceptor);
    }

    /**
     * Called with each successfully parsed response object before it is returned; an exception
     * thrown here becomes a JsonIOException for that call.
     */
    public interface GsonInterceptor {
        void intercept(Object result);
    }
}
