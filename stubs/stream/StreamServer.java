// Stand-in for a radio station's stream server (an Icecast/SHOUTcast-like ICY stream): a small
// in-process HTTP/1.0 server on plain JDK sockets, not a real streaming server. It loops
// silence.mp3 (beside this file) and, when the request has "Icy-MetaData: 1", answers
// "icy-metaint" (lower case, as such servers do) and inserts ICY metadata blocks with the StreamTitle.
// It also serves the station's TV stream, GET /tv.m3u8: an HLS playlist whose segments are MP3
// (packed audio, which ExoPlayer's HLS reads by the ".mp3" extension), each one silence.mp3 behind
// the ID3 timestamp that HLS asks of packed audio. The TV stream is audio-only because Robolectric
// decodes no video.
package stream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StreamServer {
    /** Audio bytes between two metadata blocks. */
    public static final int METAINT = 4096;
    /** Segments in the TV playlist, each as long as silence.mp3: 19 MPEG-1 Layer III frames of 1152 samples at 44.1 kHz. */
    static final int TV_SEGMENTS = 120;
    static final double TV_SEGMENT_SECONDS = 19 * 1152 / 44100.0;

    private final byte[] audio;
    private ServerSocket serverSocket;
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private volatile String title;
    public String url;
    public String tvUrl;

    /** Reads stubs/stream/silence.mp3 relative to the working directory (the project root). */
    public StreamServer() throws IOException {
        audio = Files.readAllBytes(Paths.get("stubs", "stream", "silence.mp3"));
    }

    public void start(String title) throws IOException {
        this.title = title;
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        url = "http://127.0.0.1:" + serverSocket.getLocalPort() + "/stream";
        tvUrl = "http://127.0.0.1:" + serverSocket.getLocalPort() + "/tv.m3u8";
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
            String[] request = String.valueOf(in.readLine()).split(" ");
            String path = request.length > 1 ? request[1] : "/";
            boolean icy = false;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                icy |= line.toLowerCase().replace(" ", "").equals("icy-metadata:1");
            }
            OutputStream out = socket.getOutputStream();
            if (path.equals("/tv.m3u8")) {
                send(out, "application/vnd.apple.mpegurl", tvPlaylist().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.matches("/tv/\\d{1,9}\\.mp3")) {
                send(out, "audio/mpeg", tvSegment(Integer.parseInt(path.replaceAll("\\D", ""))));
                return;
            }
            // Any other path, with any method, gets the stream here; Icecast answers 404 for a
            // mount point it does not have.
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

    private static void send(OutputStream out, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.0 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length + "\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    /** A whole (VOD) media playlist of TV_SEGMENTS segments, tv/0.mp3 onwards. */
    private static String tvPlaylist() {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < TV_SEGMENTS; i++) {
            m3u8.append(String.format(Locale.ROOT, "#EXTINF:%.5f,\ntv/%d.mp3\n", TV_SEGMENT_SECONDS, i));
        }
        return m3u8.append("#EXT-X-ENDLIST\n").toString();
    }

    /**
     * Segment i: silence.mp3 behind an ID3v2.4 tag whose PRIV frame holds the MPEG-2 timestamp
     * (90 kHz) of its first sample, as HLS packed audio carries it. Both sizes are below 128, so
     * their plain and sync-safe forms are the same.
     */
    private byte[] tvSegment(int i) {
        byte[] owner = "com.apple.streaming.transportStreamTimestamp\0".getBytes(StandardCharsets.ISO_8859_1);
        int frame = owner.length + 8;
        return ByteBuffer.allocate(20 + frame + audio.length)
                .put("ID3".getBytes(StandardCharsets.ISO_8859_1)).put((byte) 4).putShort((short) 0).putInt(10 + frame)
                .put("PRIV".getBytes(StandardCharsets.ISO_8859_1)).putInt(frame).putShort((short) 0)
                .put(owner).putLong(Math.round(i * TV_SEGMENT_SECONDS * 90000))
                .put(audio).array();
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
