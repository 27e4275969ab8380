// Stand-in for the download of the PDF libraries: GET /jnilibs/<abi>.zip zips the libraries kept in
// <dir>/jnilibs/<abi>/ into <dir>/jnilibs/<abi>.zip (the entries the app unzips and loads) and serves it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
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
        String name = new File(exchange.getRequestURI().getPath()).getName();
        File[] libs = new File(dir, name.replaceFirst("\\.zip$", "")).listFiles();
        if (libs == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        File zip = new File(dir, name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File lib : libs) {
                out.putNextEntry(new ZipEntry(lib.getName()));
                out.write(Files.readAllBytes(lib.toPath()));
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, zip.length());
        try (OutputStream body = exchange.getResponseBody()) {
            Files.copy(zip.toPath(), body);
        }
    }
}
