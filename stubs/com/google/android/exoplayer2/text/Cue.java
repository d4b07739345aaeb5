// Stand-in for ExoPlayer 2.8's Cue: one subtitle text.
package com.google.android.exoplayer2.text;

public class Cue {

    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
