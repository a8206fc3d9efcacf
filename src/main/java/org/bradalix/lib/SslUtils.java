/*
 * Builds SSLContext instances for HTTPS connections. createSslContext trusts only a certificate
 * read from the app's assets. createDefaultTrustContext passes server and client checks to the
 * platform's default trust manager, which platformTrustManager looks up again on every check.
 * defaultHostnameVerifier hands each hostname check to HttpsURLConnection's default verifier.
 */
package org.bradalix.lib;

import android.annotation.SuppressLint;
import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {

    /**
     * Each check builds a fresh platform trust manager and passes on its CertificateException when
     * a chain is rejected.
     */
    private static TrustManager systemTrustManager = new X509TrustManager() {
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    public static HostnameVerifier defaultHostnameVerifier = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            // The default verifier is fetched at call time, so a later change to the default is
            // picked up.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    // Platform's default X.509 trust manager, backed by the system CA store
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509TrustManager returned is used. Lookup failures are rethrown as
            // CertificateException, so callers only need to handle one exception type.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    public static SSLContext createSslContext(Application app) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        SSLContext context = SSLContext.getInstance("SSL");

        InputStream stream = app.getAssets().open("lin.cer");
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        // Parses one X.509 certificate from the asset. The in-memory PKCS12 store holds it as its
        // only entry, so the trust managers accept only chains anchored at this certificate.
        Certificate certificate = certificateFactory.generateCertificate(stream);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // load(null, null) creates an empty store; a KeyStore must be loaded before entries can be
        // added.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("tsl", certificate);
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, null);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        context.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());
        stream.close();
        return context;
    }

    @SuppressLint({"TrulyRandom"})
    public static SSLContext createDefaultTrustContext() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("SSL");
        // systemTrustManager is the only trust manager supplied, so each handshake's trust
        // decision goes to the platform default.
        context.init(null, new TrustManager[]{systemTrustManager}, new SecureRandom());
        return context;
    }
}
