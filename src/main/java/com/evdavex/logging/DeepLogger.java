/*
 * Wraps android.util.Log in static helpers that share one mutable flag, debugMode, which gates
 * most of the output, and converts between WebView console message levels and Log priorities.
 * Callers turn output on through setDebugMode or by writing the field directly. The helpers
 * logDebug, logWarning, logWarn and logToAndroid write whatever the flag says, and logAndDeliver
 * also hands the message to WebShare.
 */
package com.evdavex.logging;

import android.util.Log;
import android.webkit.ConsoleMessage;

import com.evdavex.sdk.WebShare;

/**
 * Static logging helpers; the tagged, level and throwable methods write only while debugMode is on.
 */
public class DeepLogger {

    /**
     * Public and static, so it is process-wide and any code may flip it directly; setting it that
     * way skips the warning that setDebugMode writes.
     */
    public static boolean debugMode = false;

    /**
     * Maps a console level to a Log priority; TIP shares DEBUG, and anything without a case falls
     * to INFO. A null level throws NullPointerException, as any switch on a null enum does.
     */
    public static int toLogPriority(ConsoleMessage.MessageLevel level) {
        switch (level) {
            case DEBUG:
            case TIP:
                return Log.DEBUG; // 3
            case WARNING:
                return Log.WARN; // 5
            case ERROR:
                return Log.ERROR; // 6
            case LOG:
            default:
                return Log.INFO; // 4
        }
    }

    /**
     * Inverse of toLogPriority, but it loses information: TIP becomes 3, which comes back as
     * DEBUG, and priorities outside 3 to 6, such as VERBOSE (2) or ASSERT (7), come back as LOG.
     */
    public static ConsoleMessage.MessageLevel fromLogPriority(int level) {
        switch (level) {
            case Log.DEBUG:
                return ConsoleMessage.MessageLevel.DEBUG;
            case Log.INFO:
                return ConsoleMessage.MessageLevel.LOG;
            case Log.WARN:
                return ConsoleMessage.MessageLevel.WARNING;
            case Log.ERROR:
                return ConsoleMessage.MessageLevel.ERROR;
            default:
                return ConsoleMessage.MessageLevel.LOG;
        }
    }

    public static void setDebugMode(boolean debug) {
        // The flag is set before the message is written, and logWarning ignores the flag, so
        // switching on and switching off are both always written.
        debugMode = debug;
        logWarning(debug ? "## DeepEngine into Debug Mode." : "## DeepEngine outOff Debug Mode.");
    }

    public static void logEvdavex(String message) {
        logTagged("evdavex", message);
    }


    public static void logEvdavexAtLevel(String message) {
        logTaggedInfo("evdavex", message);
    }

    public static void debugEvdavex(String message) {
        logTaggedDebug("evdavex", message);
    }

    public static void logTagged(String tag, String mess) {
        if (debugMode) {
            Log.v(tag, mess);
        }
    }

    public static void logTaggedInfo(String tag, String mess) {
        if (debugMode) {
            Log.i(tag, mess);
        }
    }

    public static void logTaggedWithThrowable(String tag, String mess, Throwable th) {
        if (debugMode) {
            Log.e(tag, mess, th);
        }
    }

    public static void logThrowableInfo(String mess, Throwable th) {
        if (debugMode) {
            Log.i("acw", mess, th);
        }
    }


    /**
     * level goes straight through as the Log priority, under the fixed tag acw.
     */
    public static void logToLevel(int level, String message) {
        if (debugMode) {
            Log.println(level, "acw", message);
        }
    }

    /**
     * Not gated by debugMode; a priority without a case, for example VERBOSE (2), is written at
     * info level.
     */
    public static void logToAndroid(int level, String message) {
        switch (level) {
            case Log.DEBUG:
                Log.d("app3c", message);
                break;
            case Log.WARN:
                Log.w("app3c", message);
                break;
            case Log.ERROR:
                Log.e("app3c", message);
                break;
            case Log.INFO:
            default:
                Log.i("app3c", message);
                break;
        }

    }

    public static void logTaggedDebug(String tag, String content) {
        if (debugMode) {
            Log.d(tag, content);
        }
    }


    public static void logDebug(String tag, String mess) {
        Log.d(tag, mess);
    }

    public static void logWarning(String mess) {
        Log.w("acw", mess);
    }

    // Logs locally and forwards the message to WebShare
    public static void logAndDeliver(String content) {
        // The local copy ignores debugMode, and the message is handed on with the debug priority.
        logDebug("acw", content);
        WebShare.deliverLog(Log.DEBUG, content);
    }

    public static void logWarn(String mess) {
        Log.w("acw", mess);
    }

    public static void logMessage(String message) {
        if (debugMode) {
            Log.v("acw", message);
        }
    }


    public static void logThrowable(String message, Throwable t) {
        if (debugMode) {
            Log.e("acw", message, t);
        }
    }

};
