// Stand-in for ExoPlayer 2 (not served): HTTP requests with a user agent and default headers.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {
    private final HttpDataSource.RequestProperties properties = new HttpDataSource.RequestProperties();

    /** The transfer listener is not used by this stand-in (callers pass null). */
    public DefaultHttpDataSourceFactory(String userAgent, Object transferListener) {
        properties.set("User-Agent", userAgent);
    }

    @Override
    public HttpDataSource.RequestProperties getDefaultRequestProperties() {
        return properties;
    }
}
