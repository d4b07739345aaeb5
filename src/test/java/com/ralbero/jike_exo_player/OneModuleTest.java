/*
 * Checks OneModule's player callbacks under Robolectric, with media urls served by DocProvider
 * from a temp folder. A readable file must reach only the end callback and a missing one only the
 * error callback, each with one state object. Exo_listener and ComponentListener are also driven
 * by hand: a paused ended state must report nothing, and cues must become subtitle text.
 */
package com.ralbero.jike_exo_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrobex.filedetect.DocProvider;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OneModuleTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Activity activity;
    private OneModule module;
    /**
     * JUnit makes a new test instance for each method, so every test gets a fresh pair with empty
     * results.
     */
    private final UZModuleContext end = new UZModuleContext(new JSONObject());
    private final UZModuleContext error = new UZModuleContext(new JSONObject());

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(DocProvider.class, DocProvider.AUTHORITY);
        activity = Robolectric.setupActivity(Activity.class);
        module = new OneModule(new UZWebView(activity));
    }

    private void play(File file) throws Exception {
        // The Uri object goes into the JSON as is; optString then yields its string form.
        module.jsmethod_play(new UZModuleContext(new JSONObject().put("url", DocProvider.uriOf(file))));
    }

    private File readable() throws Exception {
        File file = tmp.newFile("clip.mp4");
        // Ten thousand zero bytes; only readability matters here, since nothing decodes them.
        Files.write(file.toPath(), new byte[10000]);
        return file;
    }

    @Test
    public void playOfAReadableUrlSendsEndedToTheEndCallback() throws Exception {
        module.jsmethod_setEndPlayListener(end);
        module.jsmethod_setErrorPlayListener(error);
        play(readable());
        // Exactly one callback, whose state is STATE_ENDED, and none on the error side.
        assertEquals("[{\"state\":\"STATE_ENDED\"}]", end.results.toString());
        assertTrue(error.results.isEmpty());
    }

    @Test
    public void playOfAnUnreadableUrlSendsTheErrorToTheErrorCallback() throws Exception {
        module.jsmethod_setEndPlayListener(end);
        module.jsmethod_setErrorPlayListener(error);
        play(new File(tmp.getRoot(), "missing.mp4"));
        // A missing file fails on open, so the error context gets one onPlayerError state and the
        // end context gets nothing.
        assertEquals("[{\"state\":\"onPlayerError\"}]", error.results.toString());
        assertTrue(end.results.isEmpty());
    }

    @Test
    public void nothingIsReportedWithoutCallbacksOrWhilePaused() throws Exception {
        // Both plays run with no callback contexts set and must not throw.
        play(readable());
        play(new File(tmp.getRoot(), "missing.mp4"));

        module.jsmethod_setEndPlayListener(end);
        // A null EventTime and playWhenReady false with STATE_ENDED: even with an end context set,
        // a paused ended state must send nothing.
        new Exo_listener(module).onPlayerStateChanged(null, false, Player.STATE_ENDED);
        assertTrue(end.results.isEmpty());
    }

    @Test
    public void componentListenerPutsTheCuesOnTheSubtitleView() {
        SubtitleView view = new SubtitleView(activity);
        new ComponentListener(view).onCues(Arrays.asList(new Cue("first"), new Cue("second")));
        assertEquals("first\nsecond", view.getText().toString());
        // A listener with no view must accept cues without throwing; nothing else is checked.
        new ComponentListener(null).onCues(Arrays.asList(new Cue("only logged")));
    }
}
