// Stand-in for ExoPlayer 2.8's Metadata: only its type, which the listeners' signatures name.
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
