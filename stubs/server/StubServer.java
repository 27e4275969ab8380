// Stand-in for the servers that the app talks to and that can't be had here (Google Drive, the update
// server, the feedback server, the download of the PDF libraries): one small HTTP server on 127.0.0.1
// that keeps what it receives in a folder of its own. The app reaches it through ServerConfig.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    /** Starts the server on 127.0.0.1:port (0 picks a free port), keeping its files under dir. */
    public static HttpServer start(int port, File dir) throws IOException {
        dir.mkdirs();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/feedback", new FeedbackHandler(new File(dir, "feedback")));
        server.createContext("/jnilibs/", new JniLibsHandler(dir));
        UpdateHandler update = new UpdateHandler(new File(dir, "update"));
        server.createContext("/MobileService.ashx", update);
        server.createContext("/update/", update);
        DriveHandler drive = new DriveHandler(new File(dir, "drive"));
        server.createContext("/drive/", drive);
        server.createContext("/upload/drive/", drive);
        server.start();
        return server;
    }

    /** Answers status with body (none when null), of the given Content-Type (none when null); a Range of
     *  bytes=a-b or bytes=a- on a 200 body gets 206 with those bytes (b cut to the body's last byte). */
    static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (status == 200 && body != null && range.matches() && Long.parseLong(range.group(1)) < body.length) {
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? body.length - 1 : (int) Math.min(Long.parseLong(range.group(2)), body.length - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            status = 206;
            body = Arrays.copyOfRange(body, from, to + 1);
        }
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        start(9009, new File(args.length > 0 ? args[0] : "target/stub-server"));
        System.out.println("stub server on http://127.0.0.1:9009/");
    }
}
