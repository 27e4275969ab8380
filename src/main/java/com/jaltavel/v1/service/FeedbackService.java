/*
 * Sends user feedback to the server in one blocking POST and reports success as a boolean; callers
 * share the single instance returned by getInstance.
 */
package com.jaltavel.v1.service;

import com.jaltavel.v1.utility.ServerConfig;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts feedback as JSON {"content","version"} to "feedback" under the server setting. Blocking:
 * call it off the main thread.
 */
public class FeedbackService {

    private static final FeedbackService instance = new FeedbackService();

    public static FeedbackService getInstance() {
        return instance;
    }

    /** True when the server answered 200. */
    public boolean submitFeedback(String content, String version) {
        try {
            // The path is appended directly to the base URL, so that setting must end with a
            // slash, as its default does.
            HttpURLConnection conn = (HttpURLConnection) new URL(ServerConfig.getBaseUrl() + "feedback").openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = conn.getOutputStream()) {
                os.write(new JSONObject().put("content", content).put("version", version).toString().getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response code completes the request; any status other than 200,
            // including other 2xx codes, counts as failure.
            int code = conn.getResponseCode();
            conn.disconnect();
            return code == 200;
        } catch (Exception e) {
            // Any failure, from a malformed URL to a network or JSON error, is logged and turned
            // into false rather than thrown.
            e.printStackTrace();
            return false;
        }
    }
}
