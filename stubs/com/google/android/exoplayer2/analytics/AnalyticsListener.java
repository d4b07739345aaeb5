// Stand-in for ExoPlayer 2.8's AnalyticsListener: the player's events.
package com.google.android.exoplayer2.analytics;

import android.net.NetworkInfo;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSourceEventListener.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaSourceEventListener.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;

public interface AnalyticsListener {

    /**
     * EventTime is empty in this stub; ExoPlayer's carries the event's elapsed real time,
     * timeline, window index, media period and playback positions.
     */
    final class EventTime {
    }

    void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState);

    void onTimelineChanged(EventTime eventTime, int reason);

    void onPositionDiscontinuity(EventTime eventTime, int reason);

    void onSeekStarted(EventTime eventTime);

    void onSeekProcessed(EventTime eventTime);

    void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters);

    void onRepeatModeChanged(EventTime eventTime, int repeatMode);

    void onShuffleModeChanged(EventTime eventTime, boolean shuffleModeEnabled);

    void onLoadingChanged(EventTime eventTime, boolean isLoading);

    void onPlayerError(EventTime eventTime, ExoPlaybackException error);

    void onTracksChanged(EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

    void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
            IOException error, boolean wasCanceled);

    void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData);

    void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData);

    void onMediaPeriodCreated(EventTime eventTime);

    void onMediaPeriodReleased(EventTime eventTime);

    void onReadingStarted(EventTime eventTime);

    void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate);

    void onViewportSizeChange(EventTime eventTime, int width, int height);

    void onNetworkTypeChanged(EventTime eventTime, NetworkInfo networkInfo);

    void onMetadata(EventTime eventTime, Metadata metadata);

    void onDecoderEnabled(EventTime eventTime, int trackType, DecoderCounters decoderCounters);

    void onDecoderInitialized(EventTime eventTime, int trackType, String decoderName, long initMs);

    void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format);

    void onDecoderDisabled(EventTime eventTime, int trackType, DecoderCounters decoderCounters);

    void onAudioSessionId(EventTime eventTime, int audioSessionId);

    void onAudioUnderrun(EventTime eventTime, int bufferSize, long bufferMs, long sinceLastFeedMs);

    void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs);

    void onVideoSizeChanged(EventTime eventTime, int width, int height, int rotation, float pixelRatio);

    void onRenderedFirstFrame(EventTime eventTime, Surface surface);

    void onDrmKeysLoaded(EventTime eventTime);

    void onDrmSessionManagerError(EventTime eventTime, Exception error);

    void onDrmKeysRestored(EventTime eventTime);

    void onDrmKeysRemoved(EventTime eventTime);
}
