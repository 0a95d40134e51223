/*
 * Helpers for TLS client setup. One builds an SSLSocketFactory from a given X509TrustManager and
 * one returns a plain OkHttp builder. Two nested classes provide a host name verifier that accepts
 * every name and an X509TrustManager whose checks accept every chain.
 */
package app.network2;

import android.annotation.SuppressLint;

import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import app.log.Logger;

import okhttp3.OkHttpClient;

public class UnsafeOkHttpFactory {

    @SuppressLint("TrulyRandom")
    public static SSLSocketFactory createSslSocketFactory(X509TrustManager xtm) {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext ctx = SSLContext.getInstance("TLS");
            // Only the given trust manager is passed, so it alone decides which server chains are
            // accepted; the key managers and the random source come from the arguments shown and
            // provider defaults.
            ctx.init(null, new TrustManager[]{xtm}, new SecureRandom());
            ssfFactory = ctx.getSocketFactory();
        } catch (Exception e) {
            // Any failure is logged and the method returns null, so callers must check the result
            // before using it.
            Logger.d(e.getMessage(), e);
        }
        return ssfFactory;
    }

    public static OkHttpClient.Builder getUnsafeOkHttpClient() {
        // OkHttp's defaults verify the server certificate and host name
        return new OkHttpClient.Builder();
    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        public TrustAllHostnameVerifier() {
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Returns true for every host name and session, so no name is rejected.
            return true;
        }
    }

    public static class TrustAllManager implements X509TrustManager {

        public TrustAllManager() {
        }

        /**
         * The empty body throws no CertificateException, so every client chain passes.
         */
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        /**
         * The empty body throws no CertificateException, so every server chain passes.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // The empty array lists no accepted certificate authorities.
            return new X509Certificate[0];
        }
    }
}
