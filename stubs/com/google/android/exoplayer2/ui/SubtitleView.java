// Stand-in for ExoPlayer 2.8's SubtitleView: a TextView that shows the text of the cues it is given.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleView extends TextView implements TextOutput {

    public SubtitleView(Context context) {
        super(context);
    }

    @Override
    public void onCues(List<Cue> cues) {
        List<CharSequence> lines = new ArrayList<>();
        for (Cue cue : cues) {
            lines.add(cue.text);
        }
        setText(TextUtils.join("\n", lines));
    }
}
