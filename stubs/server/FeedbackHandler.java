// Stand-in for the feedback server: keeps each feedback it receives as a file in its folder.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FeedbackHandler implements HttpHandler {
    final File dir;

    FeedbackHandler(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        Files.write(new File(dir, System.currentTimeMillis() + ".json").toPath(), body);
        StubServer.send(exchange, 200, null, null);
    }
}
