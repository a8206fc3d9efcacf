/*
 * Builds the TLS pieces that HttpClient gives to OkHttp, all backed by the platform's default
 * trust store and hostname check. createSocketFactory and createTrustManager each call
 * createTrustManagers, so each one gets a fresh factory loaded from the default KeyStore. Checked
 * security failures are rethrown as RuntimeException.
 */
package com.valvozo.gamesdk.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslHelper {

    public static SSLSocketFactory createSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers let the provider pick its default, and the trust managers come
            // from the default store.
            sslContext.init(null, createTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static HostnameVerifier createHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * The platform's default X509 trust manager, the one createSocketFactory trusts with; OkHttp
     * needs it beside the socket factory.
     */
    public static X509TrustManager createTrustManager() {
        try {
            for (TrustManager manager : createTrustManagers()) {
                // Returns the first X509 manager in the factory's list; reaching the throw below
                // means the list held none.
                if (manager instanceof X509TrustManager) return (X509TrustManager) manager;
            }
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
        throw new IllegalStateException("no X509TrustManager");
    }

    // 使用系统默认的证书校验
    private static TrustManager[] createTrustManagers() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The cast selects the KeyStore overload, and a null store makes the factory load the
        // platform's default CA certificates.
        factory.init((KeyStore) null);
        TrustManager[] trustManagers = factory.getTrustManagers();

        return trustManagers;
    }
}
