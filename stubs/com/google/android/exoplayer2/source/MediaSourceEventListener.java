// Stand-in for ExoPlayer 2.8's MediaSourceEventListener: only the load types that the listeners' signatures name.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {

    final class LoadEventInfo {
    }

    final class MediaLoadData {
    }
}
