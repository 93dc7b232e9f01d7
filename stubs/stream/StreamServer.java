// Stand-in for a radio station's stream server (an Icecast/SHOUTcast-like ICY stream): a small
// in-process HTTP/1.0 server on plain JDK sockets, not a real streaming server. It loops
// silence.mp3 (beside this file) and, when the request has "Icy-MetaData: 1", answers
// "icy-metaint" (lower case, as such servers do) and inserts ICY metadata blocks with the StreamTitle.
package stream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StreamServer {
    /** Audio bytes between two metadata blocks. */
    public static final int METAINT = 4096;

    private final byte[] audio;
    private ServerSocket serverSocket;
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private volatile String title;
    public String url;

    /** Reads stubs/stream/silence.mp3 relative to the working directory (the project root). */
    public StreamServer() throws IOException {
        audio = Files.readAllBytes(Paths.get("stubs", "stream", "silence.mp3"));
    }

    public void start(String title) throws IOException {
        this.title = title;
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        url = "http://127.0.0.1:" + serverSocket.getLocalPort() + "/stream";
        Thread acceptor = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = serverSocket.accept();
                    clients.add(socket);
                    // little buffered between here and the player, so a new title reaches it soon
                    socket.setSendBufferSize(METAINT);
                    Thread client = new Thread(() -> serve(socket), "stream-client");
                    client.setDaemon(true);
                    client.start();
                }
            } catch (IOException closed) {
                // stop() closed the server socket
            }
        }, "stream-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Closes the server and every open stream. */
    public void stop() throws IOException {
        serverSocket.close();
        for (Socket socket : clients) socket.close();
    }

    private void serve(Socket socket) {
        try (socket) {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            boolean icy = false;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                icy |= line.toLowerCase().replace(" ", "").equals("icy-metadata:1");
            }
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\nicy-name: Stand-in radio\r\n"
                    + (icy ? "icy-metaint: " + METAINT + "\r\n" : "") + "\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            int pos = 0;
            int sinceMeta = 0;
            String sent = null;
            while (true) {
                int n = audio.length - pos;
                if (icy) {
                    n = Math.min(n, METAINT - sinceMeta);
                }
                out.write(audio, pos, n);
                pos = (pos + n) % audio.length;
                sinceMeta += n;
                if (icy && sinceMeta == METAINT) {
                    String now = title;
                    out.write(now.equals(sent) ? new byte[1] : metaBlock(now));
                    sent = now;
                    sinceMeta = 0;
                }
                out.flush();
            }
        } catch (IOException closed) {
            // the player or stop() closed the connection
        } finally {
            clients.remove(socket);
        }
    }

    /**
     * One length byte (in 16-byte units) and "StreamTitle='...';" padded with zeros; a block
     * whose length byte is 0 (title unchanged) carries nothing.
     */
    private static byte[] metaBlock(String title) {
        byte[] text = ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
        int blocks = (text.length + 15) / 16;
        byte[] block = new byte[1 + blocks * 16];
        block[0] = (byte) blocks;
        System.arraycopy(text, 0, block, 1, text.length);
        return block;
    }
}
