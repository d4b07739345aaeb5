/*
 * Lets a page play the media at a url and register callbacks for the end of playback and for
 * errors. Each play call builds a new player and hooks it to an Exo_listener, which is handed this
 * module, and to a ComponentListener over one subtitle view shared by every play. The callbacks
 * are held in fields that Exo_listener can reach. OneModuleTest shows that a play made with no
 * callbacks set reports nothing, so the setters are meant to come before play.
 */
package com.ralbero.jike_exo_player;

import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/**
 * Plays a url; Exo_listener reports end of playback and errors to the contexts the page set.
 */
public class OneModule extends UZModule {

    /**
     * Package-visible so that Exo_listener, given this module, can read them; each stays null
     * until the page calls its setter, and a later call replaces it.
     */
    UZModuleContext moduleEndPlayContext, moduleErrorPlayContext;

    /**
     * Shared by all plays; each play's ComponentListener is given this same view.
     */
    private SubtitleView subtitleView;

    public OneModule(UZWebView webView) {
        super(webView);
    }

    public void jsmethod_setEndPlayListener(UZModuleContext moduleContext) {
        moduleEndPlayContext = moduleContext;
    }

    public void jsmethod_setErrorPlayListener(UZModuleContext moduleContext) {
        moduleErrorPlayContext = moduleContext;
    }

    public void jsmethod_play(UZModuleContext moduleContext) {
        // Made on the first play and kept in the field, so later plays reuse one full-window view
        // and add no second one.
        if (subtitleView == null) {
            subtitleView = new SubtitleView(context());
            context().addContentView(subtitleView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context(), new DefaultTrackSelector());
        player.addAnalyticsListener(new Exo_listener(this));
        player.addTextOutput(new ComponentListener(subtitleView));
        // The url argument is parsed as given and read through a data source factory built on the
        // module's Activity, with a fixed user-agent name.
        player.prepare(new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(context(), "jike_exo_player"))
                .createMediaSource(Uri.parse(moduleContext.optString("url"))));
        // Playback starts as soon as the player is ready; from then on, state and error events go
        // to Exo_listener.
        player.setPlayWhenReady(true);
    }
}
