// Stand-in for ExoPlayer 2 (not served): a failure while loading or playing.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
