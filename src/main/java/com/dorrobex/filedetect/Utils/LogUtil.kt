/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.dorrobex.filedetect.Utils

import android.util.Log

object LogUtil {

    private const val TAG = "fileDetect"

    fun logd(msg: String) {
        Log.d(TAG, msg)
    }
}
