package com.evdavex.sdk;

import com.evdavex.logging.DeepLogger;

/**
 * Delivers log lines to the app's console log.
 */
public class WebShare {

    public static void deliverLog(int level, String content) {
        DeepLogger.logToAndroid(level, content);
    }
}
