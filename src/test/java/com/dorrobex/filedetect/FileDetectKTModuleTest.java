/*
 * Checks the file-detect module's page calls under Robolectric. DocProvider serves the system's
 * document provider's role, and a temp file holding PDF bytes is the picked document. Selecting is
 * driven end to end: the module starts SelectActivity, that activity starts a picker for a result,
 * and the test hands back the file's content URI and then reads what reached the call's callback.
 * The other tests call getFileType and copyToInnerStorage directly with such URIs, including URIs
 * that cannot be opened.
 */
package com.dorrobex.filedetect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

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

@RunWith(RobolectricTestRunner.class)
public class FileDetectKTModuleTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Activity activity;
    private FileDetectKTModule module;
    private File doc;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(DocProvider.class, DocProvider.AUTHORITY);
        activity = Robolectric.setupActivity(Activity.class);
        module = new FileDetectKTModule(new UZWebView(activity));
        doc = tmp.newFile("report.pdf");
        // The content is compared byte for byte after copying; the .pdf extension is what
        // getFileType is expected to report.
        Files.write(doc.toPath(), "%PDF-1.4 hello".getBytes());
    }

    /**
     * Wraps one string argument as the JSON a page would pass; the context's results then collect
     * whatever the module sends back.
     */
    private static UZModuleContext call(String key, String value) throws Exception {
        return new UZModuleContext(new JSONObject().put(key, value));
    }

    /** Calls select, starts the SelectActivity it asked for and answers its picker; gives the picker's intent. */
    private Intent select(UZModuleContext ctx, int resultCode) {
        module.jsmethod_select(ctx);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Null here would mean no declared activity matches the intent the module started.
        assertNotNull(activity.getPackageManager().resolveActivity(started, 0));
        // Only create is run, so SelectActivity must start its picker from onCreate.
        SelectActivity selectActivity = Robolectric.buildActivity(SelectActivity.class, started).create().get();
        Intent picker = shadowOf(selectActivity).getNextStartedActivityForResult().intent;
        // The answer carries the file's URI whatever the result code is, so the cancel test can
        // show that the data is ignored on cancel.
        shadowOf(selectActivity).receiveResult(picker, resultCode, new Intent().setData(DocProvider.uriOf(doc)));
        // SelectActivity is expected to finish after any result, OK or cancelled.
        assertTrue(selectActivity.isFinishing());
        return picker;
    }

    @Test
    public void selectSendsThePickedDocument() throws Exception {
        UZModuleContext ctx = call("type", "application/pdf");
        Intent picker = select(ctx, Activity.RESULT_OK);
        // The picker must be the system's document opener, filtered to the type the page asked
        // for.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("application/pdf", picker.getType());
        // Exactly one callback, holding both the path that DocProvider reports for the file and
        // the content URI as it was handed back.
        assertEquals(1, ctx.results.size());
        assertEquals(doc.getPath(), ctx.results.get(0).getString("path"));
        assertEquals(DocProvider.uriOf(doc).toString(), ctx.results.get(0).getString("url"));
    }

    @Test
    public void selectWithoutTypeOffersAllTypesAndCancelSendsNothing() throws Exception {
        UZModuleContext ctx = call("type", "");
        assertEquals("*/*", select(ctx, Activity.RESULT_CANCELED).getType());
        assertTrue(ctx.results.isEmpty());
    }

    @Test
    public void testOpensSelectActivityAndAnswersAtOnce() throws Exception {
        UZModuleContext ctx = new UZModuleContext(new JSONObject());
        // The test call must start SelectActivity on the page's Activity and answer
        // {"status":true} at once, without waiting for any result.
        module.jsmethod_test(ctx);
        assertEquals(SelectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("{\"status\":true}", ctx.results.get(0).toString());
    }

    @Test
    public void getFileTypeGivesTheExtensionOrNothing() throws Exception {
        UZModuleContext pdf = call("url", DocProvider.uriOf(doc).toString());
        module.jsmethod_getFileType(pdf);
        assertEquals("pdf", pdf.results.get(0).getString("fileType"));
        assertTrue(pdf.results.get(0).getBoolean("status"));

        // A name with no extension yields an empty JSON object, with neither fileType nor status.
        UZModuleContext none = call("url", DocProvider.uriOf(tmp.newFile("README")).toString());
        module.jsmethod_getFileType(none);
        assertEquals(0, none.results.get(0).length());
    }

    @Test
    public void copyToInnerStorageCopiesTheBytes() throws Exception {
        UZModuleContext ctx = call("url", DocProvider.uriOf(doc).toString());
        module.jsmethod_copyToInnerStorage(ctx);
        JSONObject ret = ctx.results.get(0);
        assertTrue(ret.getBoolean("status"));
        File copy = new File(ret.getString("path"));
        // The copy must land directly in the app's external files directory.
        assertEquals(activity.getExternalFilesDir(null), copy.getParentFile());
        assertArrayEquals(Files.readAllBytes(doc.toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void copyOfAnUnreadableUrlAnswersNothing() throws Exception {
        // A URI whose file does not exist makes DocProvider throw on open; the module is still
        // expected to answer, with an empty object.
        UZModuleContext ctx = call("url", DocProvider.uriOf(new File(tmp.getRoot(), "gone.pdf")).toString());
        module.jsmethod_copyToInnerStorage(ctx);
        assertEquals(0, ctx.results.get(0).length());

        // The same holds for an authority that no provider is registered under.
        UZModuleContext noProvider = call("url", "content://nobody/report.pdf");
        module.jsmethod_copyToInnerStorage(noProvider);
        assertEquals(0, noProvider.results.get(0).length());
    }
}
