// Stand-in for Google Drive v3: files.list, get (metadata or alt=media), delete and resumable create, for the
// account named by the Bearer token (refused without one for the drive.appdata scope); each account's files
// are kept in <dir>/<account>/ as <id> (content) and <id>.json (metadata).
package server;

import com.google.android.gms.common.Scopes;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public class DriveHandler implements HttpHandler {
    final File dir;

    DriveHandler(File dir) {
        this.dir = dir;
    }

    /** The folder of the account whose token this is, or null for no valid token. */
    File home(String authorization) {
        try {
            // Real Drive treats the Bearer token as opaque and checks it with Google; this stub
            // instead reads it as Base64 of the account name followed by its scopes, with "
            // oauth2:" turned into a space.
            String[] grant = new String(Base64.getDecoder().decode(authorization.substring("Bearer ".length())), StandardCharsets.UTF_8).replace(" oauth2:", " ").split(" ");
            return Arrays.asList(grant).contains(Scopes.DRIVE_APPFOLDER) ? new File(dir, new File(grant[0]).getName()) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        byte[] body = ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding")) ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody()).readAllBytes();
        File home = home(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
        if (home == null) {
            send(ex, 401, null);
            return;
        }
        home.mkdirs();
        Map<String, String> q = new HashMap<>();
        for (String p : String.valueOf(ex.getRequestURI().getRawQuery()).split("&")) {
            q.put(URLDecoder.decode(p.replaceAll("=.*", ""), "UTF-8"), URLDecoder.decode(p.replaceAll("^[^=]*=?", ""), "UTF-8"));
        }
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod(), id = path.replaceAll(".*/", "");
        if (path.startsWith("/upload/")) {
            upload(ex, home, q.get("upload_id"), body);
        } else if (id.equals("files")) {
            // Unlike Drive, which takes a q query, fields and paging, this list ignores every
            // parameter but spaces, matches it against each file's parents, and returns all
            // matches in one page with full metadata.
            JsonArray files = new JsonArray();
            for (File f : home.listFiles((d, name) -> name.endsWith(".json"))) {
                JsonObject m = read(f);
                if (m.getAsJsonArray("parents").toString().contains("\"" + q.get("spaces") + "\"")) files.add(m);
            }
            JsonObject list = new JsonObject();
            list.add("files", files);
            send(ex, 200, list.toString().getBytes(StandardCharsets.UTF_8));
        } else if (!new File(home, id + ".json").isFile()) {
            send(ex, 404, null);
        } else if (method.equals("DELETE")) {
            new File(home, id).delete();
            new File(home, id + ".json").delete();
            send(ex, 204, null);
        } else {
            // Drive returns only its default fields unless fields is given; this stub returns the
            // whole stored metadata.
            JsonObject m = read(new File(home, id + ".json"));
            if ("media".equals(q.get("alt"))) StubServer.send(ex, 200, Files.readAllBytes(new File(home, id).toPath()), m.get("mimeType").getAsString());
            else send(ex, 200, m.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Resumable upload: the first request gives the metadata and gets the session's address; each
     * later one writes its Content-Range of the content, and the last one makes the file. */
    void upload(HttpExchange ex, File home, String session, byte[] body) throws IOException {
        if (session == null) {
            JsonObject m = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            String id = UUID.randomUUID().toString().replace("-", "");
            m.addProperty("id", id);
            m.addProperty("mimeType", ex.getRequestHeaders().getFirst("X-Upload-Content-Type"));
            m.addProperty("createdTime", Instant.now().toString());
            Files.write(new File(home, id + ".upload").toPath(), m.toString().getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Location", "http://" + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getPath() + "?uploadType=resumable&upload_id=" + id);
            send(ex, 200, null);
            return;
        }
        String[] range = ex.getRequestHeaders().getFirst("Content-Range").replace("bytes ", "").split("[-/]");
        try (RandomAccessFile content = new RandomAccessFile(new File(home, session), "rw")) {
            if (!range[0].equals("*")) {
                content.seek(Long.parseLong(range[0]));
                content.write(body);
            }
            if (content.length() < Long.parseLong(range[range.length - 1])) {
                ex.getResponseHeaders().set("Range", "bytes=0-" + (content.length() - 1));
                send(ex, 308, null);
                return;
            }
        }
        File meta = new File(home, session + ".json");
        new File(home, session + ".upload").renameTo(meta);
        send(ex, 200, Files.readAllBytes(meta.toPath()));
    }

    static JsonObject read(File f) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        StubServer.send(ex, status, body, body == null ? null : "application/json");
    }
}
