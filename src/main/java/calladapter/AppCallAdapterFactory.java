package calladapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * The app's call adapter factory, registered after RxJava2's. The services return Observable,
 * Flowable or Call, which RxJava2's factory and Retrofit's own adapter serve, so it takes no type
 * of its own and leaves each to those.
 */
public class AppCallAdapterFactory extends CallAdapter.Factory {

    public static AppCallAdapterFactory create() {
        return new AppCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
