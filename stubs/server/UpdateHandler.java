// Stand-in for the update server: POST /MobileService.ashx of a form (Content-Type
// application/x-www-form-urlencoded, else 415) answers the latest version kept in
// <dir>/update/latest.json (a JSON array [{VERSION_NAME, VERSION_CODE, UPDATE_DESCRIPTION, FILE_PATH}]);
// GET /update/<name> serves the APK kept as <dir>/update/<name>.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class UpdateHandler implements HttpHandler {
    final File dir;

    UpdateHandler(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).split(";")[0].trim();
        if ("POST".equals(exchange.getRequestMethod()) && !"application/x-www-form-urlencoded".equals(type)) {
            StubServer.send(exchange, 415, null, null);
            return;
        }
        File file = "POST".equals(exchange.getRequestMethod()) ? new File(dir, "latest.json")
                : new File(dir, new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) StubServer.send(exchange, 200, Files.readAllBytes(file.toPath()), null);
        else StubServer.send(exchange, 404, null, null);
    }
}
