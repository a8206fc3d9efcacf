// Stand-in for the crash-report ("bug") server that org.bradalix.lib.CrashHandler reports to. JDK
// only: a TCP server on the address and port a run gives it (the app's BugServerAddr and
// BugServerPort resources), reading CrashHandler's frame (little endian: length of the rest, magic
// 0x5435, 0, checksum, branch[32], version[32], push id[48], content length incl. its trailing 0,
// content, 0) and keeping each report it receives. A malformed frame is dropped.
package org.bradalix.standin;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class CrashReportServer implements Closeable {
    static final short MAGIC = 0x5435;
    /** Everything after the length up to the content: magic, 0, checksum, three names, content length. */
    static final int HEADER = 2 + 4 + 8 + 32 + 32 + 48 + 4;
    static final int MAX_FRAME = 16 << 20;

    /** One received report. */
    public static final class Report {
        public final long checksum;
        public final String branch;
        public final String version;
        public final String pushId;
        public final String content;

        Report(long checksum, String branch, String version, String pushId, String content) {
            this.checksum = checksum;
            this.branch = branch;
            this.version = version;
            this.pushId = pushId;
            this.content = content;
        }
    }

    private final ServerSocket socket = new ServerSocket();
    private final List<Report> reports = new ArrayList<>();

    public CrashReportServer(String host, int port) throws IOException {
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(host, port));
        Thread acceptor = new Thread(this::serve, "crash-report-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                client.setSoTimeout(10000);
                Report report = read(new DataInputStream(client.getInputStream()));
                synchronized (this) {
                    reports.add(report);
                    notifyAll();
                }
            } catch (IOException e) {
                if (socket.isClosed())
                    return;
            }
        }
    }

    static Report read(DataInputStream in) throws IOException {
        byte[] length = new byte[4];
        in.readFully(length);
        int size = ByteBuffer.wrap(length).order(ByteOrder.LITTLE_ENDIAN).getInt();
        if (size < HEADER + 1 || size > MAX_FRAME)
            throw new IOException("bad frame length " + size);
        byte[] frame = new byte[size];
        in.readFully(frame);
        ByteBuffer b = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
        if (b.getShort() != MAGIC)
            throw new IOException("bad magic");
        b.getInt();
        long checksum = b.getLong();
        String branch = fixed(b, 32);
        String version = fixed(b, 32);
        String pushId = fixed(b, 48);
        int contentSize = b.getInt();
        if (contentSize != b.remaining() || frame[size - 1] != 0)
            throw new IOException("content length " + contentSize + " does not end the frame");
        String content = new String(frame, b.position(), contentSize - 1, StandardCharsets.UTF_8);
        return new Report(checksum, branch, version, pushId, content);
    }

    /** A zero-padded fixed-size UTF-8 field. */
    private static String fixed(ByteBuffer b, int count) {
        int start = b.position();
        int end = start;
        while (end < start + count && b.get(end) != 0)
            end++;
        b.position(start + count);
        return new String(b.array(), start, end - start, StandardCharsets.UTF_8);
    }

    /** Waits up to the timeout for the first report; null when none came. */
    public synchronized Report awaitReport(long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        for (long left = timeoutMs; reports.isEmpty() && left > 0; left = deadline - System.currentTimeMillis())
            wait(left);
        return reports.isEmpty() ? null : reports.get(0);
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
