/*
 * Pins down DeepLogger's behaviour through what Robolectric's ShadowLog captured for each tag. The
 * tests cover how console message levels and log priorities convert, which tags each logging call
 * writes under, and that the tagged methods stay silent outside debug mode. Each check compares a
 * tag's whole capture as a single string, so order and count are checked along with content.
 */
package com.evdavex.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.webkit.ConsoleMessage.MessageLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class DeepLoggerTest {

    /**
     * Joins a tag's captured entries as priority:message; in logging order; WARN then VERBOSE, for
     * example, gives 5:warned;4:verbose; since VERBOSE is written at INFO.
     */
    private static String lines(String tag) {
        StringBuilder out = new StringBuilder();
        for (LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.append(item.type).append(':').append(item.msg).append(';');
        }
        return out.toString();
    }

    @Test
    public void prioritiesMapBothWays() {
        assertEquals(Log.DEBUG, DeepLogger.toLogPriority(MessageLevel.TIP));
        assertEquals(Log.INFO, DeepLogger.toLogPriority(MessageLevel.LOG));
        assertEquals(MessageLevel.DEBUG, DeepLogger.fromLogPriority(Log.DEBUG));
        // The reverse mapping is not symmetric: VERBOSE and ASSERT both collapse to LOG, while LOG
        // maps forward to INFO.
        assertEquals(MessageLevel.LOG, DeepLogger.fromLogPriority(Log.VERBOSE));
        assertEquals(MessageLevel.LOG, DeepLogger.fromLogPriority(Log.ASSERT));
    }

    @Test
    public void logToAndroidWritesUnderApp3cAtThePriority() {
        DeepLogger.logToAndroid(Log.WARN, "warned");
        DeepLogger.logToAndroid(Log.VERBOSE, "verbose");
        // The second entry shows priority 4 (INFO), not 2 (VERBOSE).
        assertEquals(Log.WARN + ":warned;" + Log.INFO + ":verbose;", lines("app3c"));
    }

    @Test
    public void setDebugModeSetsTheFlagAndWarnsBothWays() {
        DeepLogger.setDebugMode(true);
        assertTrue(DeepLogger.debugMode);
        DeepLogger.setDebugMode(false);
        assertFalse(DeepLogger.debugMode);
        // Each switch writes one WARN line under acw, so turning debug mode on and then off leaves
        // two lines in that order.
        assertEquals(Log.WARN + ":## DeepEngine into Debug Mode.;" + Log.WARN + ":## DeepEngine outOff Debug Mode.;",
                lines("acw"));
    }

    @Test
    public void logAndDeliverLogsLocallyAndToTheConsole() {
        DeepLogger.logAndDeliver("hello");
        // One call lands in two places: a DEBUG entry under acw and another DEBUG entry under
        // app3c.
        assertEquals(Log.DEBUG + ":hello;", lines("acw"));
        assertEquals(Log.DEBUG + ":hello;", lines("app3c"));
    }

    @Test
    public void taggedMethodsLogOnlyInDebugMode() {
        // debugMode is static and set directly, so it is reset at the end to keep it from carrying
        // into later tests.
        DeepLogger.debugMode = false;
        DeepLogger.logEvdavexAtLevel("quiet");
        DeepLogger.debugMode = true;
        DeepLogger.logEvdavexAtLevel("heard");
        DeepLogger.debugMode = false;
        assertEquals(Log.INFO + ":heard;", lines("evdavex"));
    }
}
