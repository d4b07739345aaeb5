/*
 * Receives subtitle cues from ExoPlayer's text renderer, logs each batch and passes it to the
 * SubtitleView given at construction, skipping delivery when that view is null.
 */
package com.ralbero.jike_exo_player;

import android.util.Log;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.List;

public class ComponentListener implements  TextRenderer.Output{

    SubtitleView subtitleView;
    ComponentListener(SubtitleView subtitleView){
        this.subtitleView=subtitleView;
    }
    @Override
    public void onCues(List<Cue> cues) {
        Log.d("dgw", "onCues:");
        if (subtitleView != null) {
            subtitleView.onCues(cues);
        }
    }

}
