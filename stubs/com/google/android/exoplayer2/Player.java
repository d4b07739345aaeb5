// Stand-in for ExoPlayer 2.8's Player: the playback states that the listener compares.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_READY = 3;
    int STATE_ENDED = 4;
}
