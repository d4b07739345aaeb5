// Stand-in for ExoPlayer 2.8's SimpleExoPlayer: reads the whole source and reports its states; it decodes and renders nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.text.TextOutput;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class SimpleExoPlayer {

    private final List<AnalyticsListener> analyticsListeners = new ArrayList<>();
    private ExtractorMediaSource source;
    private boolean playWhenReady;
    private boolean ready;
    private boolean ended;

    SimpleExoPlayer() {
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.add(listener);
    }

    /** No text is rendered, so no cue ever reaches the output. */
    public void addTextOutput(TextOutput output) {
    }

    /**
     * Unlike ExoPlayer, which prepares asynchronously and reports states later, this stub reads
     * the whole source and calls the listeners before prepare returns.
     */
    public void prepare(ExtractorMediaSource mediaSource) {
        source = mediaSource;
        ready = false;
        ended = false;
        update();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        update();
    }

    private void update() {
        if (source == null || ended) {
            return;
        }
        if (!ready) {
            try (InputStream in = source.open()) {
                byte[] buffer = new byte[4096];
                while (in.read(buffer) >= 0) {
                    // The whole source is read before it counts as ready.
                }
            } catch (IOException e) {
                source = null;
                for (AnalyticsListener listener : analyticsListeners) {
                    listener.onPlayerError(new EventTime(), new ExoPlaybackException(e));
                }
                return;
            }
            ready = true;
            for (AnalyticsListener listener : analyticsListeners) {
                listener.onPlayerStateChanged(new EventTime(), playWhenReady, Player.STATE_READY);
            }
        }
        // ENDED follows READY at once here; ExoPlayer would play the media through first.
        if (playWhenReady) {
            ended = true;
            for (AnalyticsListener listener : analyticsListeners) {
                listener.onPlayerStateChanged(new EventTime(), true, Player.STATE_ENDED);
            }
        }
    }
}
