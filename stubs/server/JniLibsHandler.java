// Stand-in for the download of the PDF libraries: GET /jnilibs/<abi>.zip answers a zip of the libraries kept
// in <dir>/jnilibs/<abi>/ (the entries the app unzips and loads).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class JniLibsHandler implements HttpHandler {
    final File dir;

    JniLibsHandler(File dir) {
        this.dir = new File(dir, "jnilibs");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        File[] libs = new File(dir, new File(exchange.getRequestURI().getPath()).getName().replaceFirst("\\.zip$", "")).listFiles();
        if (libs == null) {
            StubServer.send(exchange, 404, null, null);
            return;
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (File lib : libs) {
                out.putNextEntry(new ZipEntry(lib.getName()));
                out.write(Files.readAllBytes(lib.toPath()));
            }
        }
        StubServer.send(exchange, 200, zip.toByteArray(), "application/zip");
    }
}
