// Stand-in for ExoPlayer 2.8's TextRenderer: only its Output type; it renders no text.
package com.google.android.exoplayer2.text;

public final class TextRenderer {

    public interface Output extends TextOutput {
    }
}
