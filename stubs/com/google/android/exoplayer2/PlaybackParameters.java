// Stand-in for ExoPlayer 2.8's PlaybackParameters: only its type, which the listeners' signatures name.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
