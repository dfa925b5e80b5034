/*
 * Lazily created, process-wide OkHttp client. The constructor sets up a 20 MiB response cache in
 * the "net" cache directory, the default hostname verifier, TLS using the platform's default trust
 * store, timeouts and interceptors. The user-agent interceptor runs once per call, while the app
 * id and signature interceptors run on each request that actually goes to the network, in that
 * order.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import app.common.AppContextHolder;
import app.interceptor.AppIdInterceptor;
import sdk.core.network.transport.client.interceptor.SignatureInterceptor;
import sdk.core.network.transport.client.interceptor.UserAgentInterceptor;
import app.util.io.JsonUtils;

public class NetworkClient {

    public OkHttpClient client;
    public final Handler mainHandler;
    public static volatile NetworkClient instance;

    /**
     * Checked again under the lock with a volatile field, so concurrent first calls share one
     * client.
     */
    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    public NetworkClient() {
        // AppContextHolder.context must be set before the first getInstance call, since the cache
        // directory is resolved from it.
        File cache = JsonUtils.getCacheDirectory(AppContextHolder.context, "net");
        mainHandler = new Handler(Looper.getMainLooper());

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(new Cache(cache, 20 * 1024 * 1024));
        // With no explicit proxy OkHttp uses its proxy selector, which by default follows the
        // system proxy settings.
        builder.proxy(null);
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

        X509TrustManager trustManager = platformTrustManager();
        Objects.requireNonNull(trustManager, "trustManager == null");
        builder.sslSocketFactory(platformSocketFactory(trustManager), trustManager);

        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.interceptors().add(UserAgentInterceptor.instance);
        // Network interceptors run in list order, so whatever the app id interceptor does to a
        // request happens before the signature interceptor sees it.
        builder.networkInterceptors().add(new AppIdInterceptor("YOUR_APP_ID"));
        builder.networkInterceptors().add(SignatureInterceptor.instance);

        builder.readTimeout(25, TimeUnit.SECONDS);
        builder.writeTimeout(25, TimeUnit.SECONDS);

        this.client = builder.build();
    }

    /**
     * Initializing the factory with a null KeyStore loads the platform's default CA certificates;
     * the first X509 manager found is the one used.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
            throw new IllegalStateException("No X509TrustManager available");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static javax.net.ssl.SSLSocketFactory platformSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // selects the default source.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
