/*
 * Listens to ExoPlayer analytics events and mostly just logs them under one tag. Two events reach
 * the owning OneModule: the end of playback while playWhenReady is set, and a player error. Each
 * is sent as a small JSON object with a state key to the matching module context, and only if that
 * context is non-null. Load start and load completion also toggle a static flag shared by every
 * instance, so repeated load starts log only once until a load completes.
 */
package com.ralbero.jike_exo_player;

import android.net.NetworkInfo;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Exo_listener implements AnalyticsListener {

    /**
     * Every callback logs through android.util.Log at error priority with this tag, so the output
     * does not depend on DeepLogger.debugMode.
     */
    String TAG="dgw_listen";

    /**
     * Dereferenced on the end-of-playback and error paths, so a null module passed to the
     * constructor throws there rather than here.
     */
    private OneModule oneModule;

    public Exo_listener(OneModule module){
        oneModule=module;
    }




    /**
     * A state change while paused (playWhenReady false) is logged but reports nothing.
     */
    @Override
    public void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {
        Log.e(TAG, "onPlayerStateChanged: 已更改的播放机状态:"+playbackState );
        // STATE_ENDED produces a report only while playWhenReady is set; the STATE_READY branch
        // only logs.
        if (playWhenReady){
            if (playbackState== Player.STATE_ENDED){
                Log.e(TAG, "onPlayerStateChanged: 已经播放结束:"+playbackState );
                JSONObject result = new JSONObject();
                // put is called with a constant key and a string value; if it threw, the trace
                // would be printed and the object would still be sent, just without the state key.
                try {
                    result.put("state","STATE_ENDED");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The context is optional: with none registered, the end of playback is only
                // logged. success receives false as its second argument.
                if (oneModule.moduleEndPlayContext!=null) {
                    oneModule.moduleEndPlayContext.success(result, false);
                }
            }
            else if (playbackState==Player.STATE_READY){
                Log.e(TAG, "onPlayerStateChanged: 已经播放结束:"+playbackState );
            }
        }

    }

    @Override
    public void onTimelineChanged(EventTime eventTime, int i) {
        Log.e(TAG, "onTimelineChanged: 已更改的时间" );
    }

    @Override
    public void onPositionDiscontinuity(EventTime eventTime, int i) {
        Log.e(TAG, "onPositionDiscontinuity:非定位连续性 " );
    }

    @Override
    public void onSeekStarted(EventTime eventTime) {
        Log.e(TAG, "onSeekStarted:开始seek " );
    }


    @Override
    public void onSeekProcessed(EventTime eventTime) {
        Log.e(TAG, "onSeekProcessed: seek 处理" );
    }

    @Override
    public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
        Log.e(TAG, "onPlaybackParametersChanged: 播放参数更改时" );
    }

    @Override
    public void onRepeatModeChanged(EventTime eventTime, int i) {
        Log.e(TAG, "onRepeatModeChanged: 重复模式更改时" );
    }

    @Override
    public void onShuffleModeChanged(EventTime eventTime, boolean b) {
        Log.e(TAG, "onShuffleModeChanged:论分流模式的改变 " );
    }

    @Override
    public void onLoadingChanged(EventTime eventTime, boolean b) {
        Log.e(TAG, "onLoadingChanged: 加载时更改" );
    }

    /**
     * Static, so all listeners share it: 0 before any load, 1 once a start has been logged, 2
     * after a load completes. Only onLoadCompleted moves it off 1.
     */
    private static int buffer_is_loading=0;


    @Override
    public void onPlayerError(EventTime eventTime, ExoPlaybackException e) {
        // Logs the whole exception through toString, then reports only the fixed state
        // onPlayerError, without any details of the error.
        Log.e(TAG, "onPlayerError: "+e.toString() );

        JSONObject result = new JSONObject();
        try {
            result.put("state","onPlayerError");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // Follows the same optional-context rule as the end-of-playback path: with no error
        // context, the failure appears only in the log.
        if (oneModule.moduleErrorPlayContext!=null) {
            oneModule.moduleErrorPlayContext.success(result, false);
        }
    }

    @Override
    public void onTracksChanged(EventTime eventTime, TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
        Log.e(TAG, "onTracksChanged: 在更改的轨道上" );
    }

    @Override
    public void onLoadStarted(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        // While the flag is 1, later starts return at once. For example, the sequence start,
        // start, complete, start logs two starts, because completion sets the flag to 2 and the
        // next start then passes.
        if (buffer_is_loading==1){
            return;
        }

        buffer_is_loading=1;
            Log.e(TAG, "onLoadStarted: 加载启动:");


            JSONObject result = new JSONObject();
            try {
                result.put("state","onLoadStarted");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }


    }

    @Override
    public void onLoadCompleted(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        // Set on every completion, whatever the current value, which lets onLoadStarted log again
        // on its next call.
        buffer_is_loading=2;
        Log.e(TAG, "onLoadCompleted: 加载完成" );

        JSONObject result = new JSONObject();
        try {
            result.put("state","onLoadStarted");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onLoadCanceled(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        Log.e(TAG, "onLoadCanceled:已取消加载 " );
    }



    @Override
    public void onLoadError(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData, IOException e, boolean b) {
        // Only the IOException's message is logged; the boolean parameter is ignored, and nothing
        // is reported to the module.
        Log.e(TAG, "onLoadError: "+e.getMessage() );
    }

    @Override
    public void onDownstreamFormatChanged(EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        Log.e(TAG, "onDownstreamFormatChanged: 下游格式更改时" );
    }

    @Override
    public void onUpstreamDiscarded(EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        Log.e(TAG, "onUpstreamDiscarded: \n上游废弃" );
    }

    @Override
    public void onMediaPeriodCreated(EventTime eventTime) {
        Log.e(TAG, "onMediaPeriodCreated: 创建的媒体时段" );
    }

    @Override
    public void onMediaPeriodReleased(EventTime eventTime) {
        Log.e(TAG, "onMediaPeriodReleased: 关于媒体发布期" );
    }

    @Override
    public void onReadingStarted(EventTime eventTime) {
        Log.e(TAG, "onReadingStarted: 开始阅读" );
    }

    @Override
    public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {

        {
            // The bitrate is divided by 1024 twice in integer arithmetic, so the logged figure is
            // truncated: an estimate of 3,000,000 logs as 2, and anything below 1,048,576 logs as
            // 0.
            Log.e(TAG, "onBandwidthEstimate: 带宽估计 总加载时间"+totalLoadTimeMs+"   已加载的字节总数"+totalBytesLoaded+
                    "应该是网速"+bitrateEstimate/1024/1024);
        }
    }

    /**
     * Left empty, so viewport size changes are neither logged nor reported.
     */
    @Override
    public void onViewportSizeChange(EventTime eventTime, int i, int i1) {

    }

    /**
     * Also empty: network type changes are ignored.
     */
    @Override
    public void onNetworkTypeChanged(EventTime eventTime, NetworkInfo networkInfo) {

    }

    @Override
    public void onMetadata(EventTime eventTime, Metadata metadata) {
        Log.e(TAG, "onMetadata: 元数据" );
    }

    @Override
    public void onDecoderEnabled(EventTime eventTime, int i, DecoderCounters decoderCounters) {
        Log.e(TAG, "onDecoderEnabled:启用解码器时 " );
    }

    @Override
    public void onDecoderInitialized(EventTime eventTime, int i, String s, long l) {
        Log.e(TAG, "onDecoderInitialized: 解码器初始化时" );
    }

    @Override
    public void onDecoderInputFormatChanged(EventTime eventTime, int i, Format format) {
        Log.e(TAG, "onDecoderInputFormatChanged:解码器输入格式更改时 " );
    }

    @Override
    public void onDecoderDisabled(EventTime eventTime, int i, DecoderCounters decoderCounters) {
        Log.e(TAG, "onDecoderDisabled:已禁用解码器 " );
    }

    @Override
    public void onAudioSessionId(EventTime eventTime, int i) {
        Log.e(TAG, "onAudioSessionId: 在音频会话ID上" );
    }

    @Override
    public void onAudioUnderrun(EventTime eventTime, int i, long l, long l1) {
        Log.e(TAG, "onAudioUnderrun: 在音频欠载运行时" );
    }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int i, long l) {
        Log.e(TAG, "onDroppedVideoFrames:在丢弃的视频帧上 " );
    }

    @Override
    public void onVideoSizeChanged(EventTime eventTime, int i, int i1, int i2, float v) {
        Log.e(TAG, "onVideoSizeChanged: " );
    }

    @Override
    public void onRenderedFirstFrame(EventTime eventTime, Surface surface) {
        Log.e(TAG, "onRenderedFirstFrame: 在渲染的第一帧上" );
    }

    @Override
    public void onDrmKeysLoaded(EventTime eventTime) {
        Log.e(TAG, "onDrmKeysLoaded: 在已加载的DRM密钥上" );
    }

    /**
     * Unlike onLoadError and onPlayerError, this log line leaves out the DRM error's exception.
     */
    @Override
    public void onDrmSessionManagerError(EventTime eventTime, Exception e) {
        Log.e(TAG, "onDrmSessionManagerError: 在DRM会话管理器错误时" );
    }

    @Override
    public void onDrmKeysRestored(EventTime eventTime) {
        Log.e(TAG, "onDrmKeysRestored:在DRM密钥恢复时" );
    }

    @Override
    public void onDrmKeysRemoved(EventTime eventTime) {
        Log.e(TAG, "onDrmKeysRemoved:在已删除的DRM密钥上 " );
    }


}
