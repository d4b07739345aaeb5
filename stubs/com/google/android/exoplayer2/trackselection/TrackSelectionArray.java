// Stand-in for ExoPlayer 2.8's TrackSelectionArray: only its type, which the listeners' signatures name.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
