// Stand-in for the HTTPS server that org.bradalix.lib.EvtHelper.httpsRequest fetches from (its
// pinned certificate is the asset lin.cer). A JDK HttpsServer on localhost, on a free port, serving
// with the key and self-signed certificate in stubs/tls/localhost.p12 (password changeit; lin.cer is
// that certificate). It answers GET with the body a run put at a path, 404 for any other path, and
// keeps the paths it was asked for.
package org.bradalix.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PinnedHttpsServer implements Closeable {
    public static final String KEYSTORE = "stubs/tls/localhost.p12";
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final HttpsServer server;
    private final Map<String, byte[]> pages = new ConcurrentHashMap<>();
    private final List<String> requested = new ArrayList<>();

    public PinnedHttpsServer() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        synchronized (requested) {
            requested.add(path);
        }
        byte[] body = "GET".equals(exchange.getRequestMethod()) ? pages.get(path) : null;
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** Serves body at path from now on. */
    public void put(String path, byte[] body) {
        pages.put(path, body.clone());
    }

    /** The address of path on this server, under the certificate's host name. */
    public String url(String path) {
        return "https://localhost:" + server.getAddress().getPort() + path;
    }

    /** The paths asked for that reached the server (those whose TLS handshake succeeded). */
    public List<String> requested() {
        synchronized (requested) {
            return new ArrayList<>(requested);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
