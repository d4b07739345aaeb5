/*
 * Drives both modules in one Robolectric run, in the order a page might call them: file type,
 * picking, copying, the test call, and then the player with both listeners set. Android log output
 * is routed to standard output next to the echoed callbacks, so the run reads as one transcript.
 * The picker is answered with the same url that the other calls use, so every step works on the
 * one file.
 */
package com.dorrobex.filedetect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evdavex.logging.DeepLogger;
import com.ralbero.jike_exo_player.OneModule;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * The project's start: plays the hybrid-app engine's part, with the file at -Dfile=PATH as the picked
 * document, and prints each callback's JSON as it comes.
 * Run: mvn -q test -Dtest=HostExample -Dfile=PATH [-Dtype=MIME]
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /** A page's call with its arguments, whose callback prints what it receives. */
    private static UZModuleContext call(String name, JSONObject args) {
        return new UZModuleContext(args) {
            @Override
            public void success(JSONObject ret, boolean delete) {
                // The result is recorded before printing, so results still holds it for the copy
                // step, which reads the path back.
                super.success(ret, delete);
                System.out.println(name + " -> " + ret);
            }
        };
    }

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, such as LogUtil's and DeepLogger's, to the console among
        // the callback lines.
        ShadowLog.stream = System.out;
        Robolectric.setupContentProvider(DocProvider.class, DocProvider.AUTHORITY);
        // Every module call, the player's included, reads the file only through this content URI
        // and DocProvider.
        String url = DocProvider.uriOf(new File(System.getProperty("file", ""))).toString();
        JSONObject urlArgs = new JSONObject().put("url", url);

        Activity page = Robolectric.setupActivity(Activity.class);
        UZWebView webView = new UZWebView(page);
        FileDetectKTModule fileDetect = new FileDetectKTModule(webView);
        OneModule player = new OneModule(webView);

        fileDetect.jsmethod_getFileType(call("fileDetect.getFileType", urlArgs));

        fileDetect.jsmethod_select(call("fileDetect.select",
                new JSONObject().put("type", System.getProperty("type", ""))));
        // SelectActivity is built from the intent that the module started, as the engine would
        // launch it, and its picker is then answered with RESULT_OK and the same url.
        SelectActivity picker = Robolectric.buildActivity(SelectActivity.class,
                shadowOf(page).getNextStartedActivity()).create().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.parse(url)));

        UZModuleContext copy = call("fileDetect.copyToInnerStorage", urlArgs);
        fileDetect.jsmethod_copyToInnerStorage(copy);
        // When copying fails the answer has no path and optString gives an empty string, so the
        // printed size falls back to 0.
        String path = copy.results.get(0).optString("path");
        System.out.println("fileDetect.copyToInnerStorage: the copy holds "
                + (path.isEmpty() ? 0 : new File(path).length()) + " bytes");

        fileDetect.jsmethod_test(call("fileDetect.test", new JSONObject()));

        player.jsmethod_setEndPlayListener(call("jike_exo_player.setEndPlayListener", new JSONObject()));
        player.jsmethod_setErrorPlayListener(call("jike_exo_player.setErrorPlayListener", new JSONObject()));
        // Both listeners are set before play so that the events reported during play can reach
        // their contexts.
        player.jsmethod_play(call("jike_exo_player.play", urlArgs));

        // setDebugMode itself writes a warning under the acw tag, which shows on the console
        // before the final line.
        DeepLogger.setDebugMode(true);
        DeepLogger.logAndDeliver("HostExample: every call made");
    }
}
