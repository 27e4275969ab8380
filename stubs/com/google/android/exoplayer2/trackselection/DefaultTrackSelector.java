// Stand-in for ExoPlayer 2 (not served): the player picks the media's default tracks.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
