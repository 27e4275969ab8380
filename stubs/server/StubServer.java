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

    /** Answers status with body (none when null), of the given Content-Type (none when null); HEAD gets the body's length alone. */
    static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (head && body != null) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, body == null || head ? -1 : body.length);
        if (body != null && !head) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        start(9009, new File(args.length > 0 ? args[0] : "target/stub-server"));
        System.out.println("stub server on http://127.0.0.1:9009/");
    }
}
