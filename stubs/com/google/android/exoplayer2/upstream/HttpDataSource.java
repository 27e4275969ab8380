// Stand-in for ExoPlayer 2 (not served): HTTP media sources and the request headers they send.
package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;

public interface HttpDataSource {
    interface Factory {
        RequestProperties getDefaultRequestProperties();
    }

    final class RequestProperties {
        final Map<String, String> headers = new HashMap<>();

        public synchronized void set(String name, String value) {
            headers.put(name, value);
        }

        public synchronized Map<String, String> getSnapshot() {
            return new HashMap<>(headers);
        }
    }
}
