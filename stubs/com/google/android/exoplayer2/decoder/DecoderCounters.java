// Stand-in for ExoPlayer 2.8's DecoderCounters: only its type, which the listeners' signatures name.
package com.google.android.exoplayer2.decoder;

public final class DecoderCounters {
}
