/*
 * Retrofit converter factory that hands KWKeepRespModel responses over unread: its converter only
 * wraps the raw ResponseBody in a new model. For any other response type it returns null, so
 * Retrofit asks the next registered factory.
 */
package convert;

import androidx.annotation.Nullable;

import com.quarinex.component.function.net.KWKeepRespModel;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class KeepConverterFactory extends Converter.Factory {
    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only the exact class matches; a parameterized type is not a Class, so it falls through
        // to null.
        if (type instanceof Class<?>) {
            if (type == KWKeepRespModel.class) {
                return new KeepBodyConverter();
            }
        }
        return null;
    }

    public static KeepConverterFactory create() {
        return new KeepConverterFactory();
    }

    public static class KeepBodyConverter implements retrofit2.Converter<ResponseBody, KWKeepRespModel> {
        @Override
        public KWKeepRespModel convert(@Nullable ResponseBody value) throws IOException {
            KWKeepRespModel model = new KWKeepRespModel();
            model.setBody(value);
            return model;
        }
    }
}
