/*
 * Holds the settings for one HTTP client: base URL, connect, read and write timeouts, a retry flag
 * and an interceptor list. Values are set on the nested builder, which starts from timeouts of 5,
 * 10 and 10 with retry on, and build copies them into a new config. RetrofitManager.init reads
 * them back through the getters and applies the timeouts in seconds.
 */
package app.network2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class HttpConfig {

    public String baseUrl;

    public int connectTimeout;

    public int readTimeout;

    public int writeTimeout;

    public boolean retryOnConnectionFailure;

    public List<Interceptor> interceptors;

    public static class HttpConfigBuilder {
        /**
         * Timeouts are plain ints with no range check; init passes them as seconds, so the 5 here
         * means a five-second connect timeout.
         */
        public int connectTimeout = 5;

        public int readTimeout = 10;

        public int writeTimeout = 10;

        public boolean retryOnConnectionFailure = true;

        /**
         * addInterceptor appends, so interceptors keep the order they were added in. The same list
         * object is handed to every config built from this builder.
         */
        public List<Interceptor> interceptors = new ArrayList<>();

        /**
         * Left null unless set; init passes it straight to Retrofit's baseUrl.
         */
        public String baseUrl;

        public HttpConfigBuilder(){

        }

        public HttpConfigBuilder baseUrl(String baseUrl){
            this.baseUrl = baseUrl;
            return this;
        }

        public HttpConfigBuilder connectTimeout(int connectTimeout){
            this.connectTimeout = connectTimeout;
            return this;
        }

        public HttpConfigBuilder readTimeout(int readTimeout){
            this.readTimeout = readTimeout;
            return this;
        }

        public HttpConfigBuilder writeTimeout(int writeTimeout){
            this.writeTimeout = writeTimeout;
            return this;
        }

        public HttpConfigBuilder retryOnConnectionFailure(boolean retryOnConnectionFailure){
            this.retryOnConnectionFailure = retryOnConnectionFailure;
            return this;
        }

        public HttpConfigBuilder addInterceptor(Interceptor interceptor){
            interceptors.add(interceptor);
            return this;
        }

        public HttpConfig build() {
            return new HttpConfig(this);
        }
    }

    public HttpConfig(HttpConfigBuilder builder){
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        writeTimeout = builder.writeTimeout;
        retryOnConnectionFailure = builder.retryOnConnectionFailure;
        interceptors = builder.interceptors;
        baseUrl = builder.baseUrl;
    }

    /**
     * Leaves every field at its Java default: null URL and interceptor list, zero timeouts and
     * retry off. A config made this way needs its fields set before init reads them.
     */
    public HttpConfig(){

    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public boolean isRetryOnConnectionFailure() {
        return retryOnConnectionFailure;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
