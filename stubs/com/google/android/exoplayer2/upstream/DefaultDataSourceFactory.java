// Stand-in for ExoPlayer 2 (not served): reads local and HTTP media; gives the headers for HTTP.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.util.Map;

public class DefaultDataSourceFactory {
    private final HttpDataSource.Factory httpFactory;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this(context, null, new DefaultHttpDataSourceFactory(userAgent, null));
    }

    /** The transfer listener is not used by this stand-in (callers pass null). */
    public DefaultDataSourceFactory(Context context, Object transferListener, HttpDataSource.Factory baseDataSourceFactory) {
        httpFactory = baseDataSourceFactory;
    }

    public Map<String, String> getRequestHeaders() {
        return httpFactory.getDefaultRequestProperties().getSnapshot();
    }
}
