/*
 * Keeps one process-wide Retrofit instance in a static field and builds it on demand. init turns
 * an HttpConfig into an OkHttp client (timeouts in seconds, the config's interceptors, then a
 * StandInRewrite interceptor) and a Retrofit with RxJava2 and app call adapters plus three
 * converter factories. When no instance is set, createService and getRetrofit call initDefault.
 * That method reads the app host from AppConfig and adds five built-in interceptors, followed by
 * any passed to setExternalInterceptors. setRetrofit replaces the instance outright.
 */
package app.network2;

import calladapter.AppCallAdapterFactory;

import com.google.gson.GsonBuilder;
import com.quarinex.basic.app.UVBaseApplication;

import interceptors.AppConfig;

import convert.DateLongDeserializer;
import convert.KeepConverterFactory;

import interceptors.ErrorReportInterceptor;
import interceptors.FormBodyInterceptor;
import interceptors.LoginHeaderInterceptor;
import interceptors.TimingInterceptor;
import interceptors.WebViewRedirectInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import standin.server.StandInRewrite;

public class RetrofitManager {

    public static Retrofit retrofit;

    public static List<Interceptor> externalInterceptors;

    /**
     * 初始化retrofit实例
     */
    public static void init(HttpConfig config) {
        if (config == null) {
            // A null config is reported as ExceptionInInitializerError, which is an Error, so
            // handlers that catch Exception do not catch it.
            throw new ExceptionInInitializerError("KRetrofitConfig must not be null!");
        }
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS)
                .writeTimeout(config.getWriteTimeout(), TimeUnit.SECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(config.isRetryOnConnectionFailure());
        // Config interceptors are added in list order; OkHttp runs application interceptors in the
        // order they were added, so earlier entries see each request first.
        for (Interceptor interceptor : config.getInterceptors()) {
            okHttpBuilder.addInterceptor(interceptor);
        }
        // A run or test on this machine: every host goes to the server stand-in named by the setting.
        okHttpBuilder.addInterceptor(new StandInRewrite());
        // Retrofit asks converter factories in the order they were added. KeepConverterFactory and
        // AppConverterFactory therefore get first choice, and the lenient Gson factory with the
        // Long deserializers handles whatever they decline.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(AppCallAdapterFactory.create())
                .addConverterFactory(KeepConverterFactory.create())
                .addConverterFactory(new AppConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(Long.class, new DateLongDeserializer())
                        .registerTypeAdapter(long.class, new DateLongDeserializer())
                        .setLenient()
                        .create()))
                .client(okHttpBuilder.build())
                .build();

        // The static field is written only after the whole build succeeds, so a build that throws
        // leaves any earlier instance in place.
        RetrofitManager.retrofit = retrofit;
    }

    /**
     * 创建接口的实例
     */
    public static <S> S createService(Class<S> cls) {
        // createService has no lock, so two threads can both see null here; initDefault is
        // synchronized and checks again before it builds.
        if (retrofit == null) {
            initDefault();
        }
        return retrofit.create(cls);
    }

    /**
     * Skips init when an instance already exists, so any config passed after that is ignored.
     */
    public static void initIfAbsent(HttpConfig config) {
        if (retrofit == null) {
            init(config);
        }
    }

    public static synchronized void initDefault() {
        String baseUrl = AppConfig.getString("build_appHost");
        if (UVBaseApplication.Companion.isDebug()) {
            baseUrl = String.format("http://%s/", baseUrl);
        } else {
            baseUrl = String.format("https://%s/", baseUrl);
        }
        HttpConfig.HttpConfigBuilder builder = new HttpConfig.HttpConfigBuilder()
                .baseUrl(baseUrl)
                .connectTimeout(30)
                .readTimeout(30)
                .writeTimeout(30)
                .addInterceptor(new WebViewRedirectInterceptor())
                .addInterceptor(new LoginHeaderInterceptor())
                .addInterceptor(new FormBodyInterceptor())
                .addInterceptor(new TimingInterceptor())
                .addInterceptor(new ErrorReportInterceptor())
        ;
        // External interceptors run after the five built-in ones, and the list is cleared once it
        // is read, so they apply to a single default initialization.
        if (externalInterceptors != null && !externalInterceptors.isEmpty()) {
            for (Interceptor interceptor : externalInterceptors) {
                builder.addInterceptor(interceptor);
            }
            externalInterceptors.clear();
        }
        if (retrofit == null) {
            initIfAbsent(builder.build());
        }
    }

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            initDefault();
        }
        return retrofit;
    }

    public static void setExternalInterceptors(List<Interceptor> list) {
        // Copies the list, so later changes to the caller's list have no effect here; a null
        // argument throws NullPointerException from the ArrayList constructor.
        externalInterceptors = new ArrayList<>(list);
    }

    /**
     * Replaces the shared instance without locking; setting null makes the next createService or
     * getRetrofit build the default again.
     */
    public static void setRetrofit(Retrofit retrofit) {
        RetrofitManager.retrofit = retrofit;
    }
}
