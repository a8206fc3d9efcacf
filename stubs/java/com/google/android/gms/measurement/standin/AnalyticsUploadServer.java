// Stand-in for the analytics upload server (the collection endpoint the engine posts its event
// batches to). A JDK HttpServer on localhost, on the port set by the system property
// measurement.upload.port (0 or unset: any free port); it keeps every body it receives, answers
// 204 (or the code set by setResponseCode), and points the engine at itself through the setting
// measurement.upload.url while it runs.
package com.google.android.gms.measurement.standin;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class AnalyticsUploadServer {
    private final List<String> received = new ArrayList<>();
    private HttpServer server;
    private volatile int responseCode = 204;

    public void start() throws IOException {
        int port = Integer.getInteger("measurement.upload.port", 0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/upload", exchange -> {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            synchronized (received) {
                received.add(body);
            }
            exchange.sendResponseHeaders(responseCode, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("measurement.upload.url", "http://localhost:" + server.getAddress().getPort() + "/upload");
    }

    public void stop() {
        System.clearProperty("measurement.upload.url");
        if (server != null) {
            server.stop(0);
        }
    }

    public void setResponseCode(int code) {
        responseCode = code;
    }

    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }
}
