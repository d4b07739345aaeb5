/*
 * Opens a system file chooser as soon as it is created, filtered by the MIME type in the "type"
 * extra, and reports the pick through the module context held in FileDetectKTModule.callback. The
 * picked uri becomes a path and a uri string, and both are sent back. The activity finishes after
 * any result.
 */
package com.dorrobex.filedetect

import ando.file.core.FileOpener
import ando.file.core.FileUri
import ando.file.core.FileUtils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.dorrobex.filedetect.Utils.LogUtil
import com.dorrobex.filedetect.Utils.MouleUtil

import java.util.HashMap

class SelectActivity : Activity() {
    val REQUEST_CHOOSEFILE = 1001
    var type = "*/*"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var temp = intent.getStringExtra("type")
        if(temp != null && !TextUtils.isEmpty(temp)) {
            type = temp
        }

        startActivityForResult(FileOpener.createChooseIntent(type, null, false), REQUEST_CHOOSEFILE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick sends nothing back, but the activity still finishes below.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CHOOSEFILE) {
            if(data != null) {
                val uri = data.data
                LogUtil.logd("[SelectActivity onActivityResult]:name == ${FileUtils.getFileNameFromUri(uri)}")
                LogUtil.logd("[SelectActivity onActivityResult]:uri == ${uri}")
                val chooseFilePath = FileUri.getPathByUri(uri)
                LogUtil.logd("[SelectActivity onActivityResult]:chooseFilePath == ${chooseFilePath}")
                // Every occurrence is removed, so
                // "/storage/emulated/0/Android/data/p/files/Documents/a.pdf" with package p
                // becomes "/storage/emulated/0/a.pdf".
                val needStr = "Android/data/$packageName/files/Documents/"
                callBack(chooseFilePath?.replace(needStr,""), uri.toString())
            }
        }
        finish()
    }

    private fun callBack(chooseFilePath: String?, chooseFileUrl: String?) {
        // 此处进行选择结束后的回调
        FileDetectKTModule.callback?.let {
            val ret = HashMap<String, Any>(4)
            if(chooseFilePath != null) {
                ret["path"] = chooseFilePath
            }
            if(chooseFileUrl != null) {
                ret["url"] = chooseFileUrl
            }
            MouleUtil.succes(it, ret, true)
        }
    }
}
