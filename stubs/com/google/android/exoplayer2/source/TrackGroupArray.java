// Stand-in for ExoPlayer 2.8's TrackGroupArray: only its type, which the listeners' signatures name.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
