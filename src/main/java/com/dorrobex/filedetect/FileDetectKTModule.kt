package com.dorrobex.filedetect

import ando.file.core.FileOperator
import ando.file.core.FileUtils

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.dorrobex.filedetect.Utils.LogUtil
import com.dorrobex.filedetect.Utils.MouleUtil
import com.uzmap.pkg.uzcore.UZWebView
import com.uzmap.pkg.uzcore.uzmodule.UZModule
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.HashMap

/**
 * The companion holds the context of the latest select call, so SelectActivity can report its
 * result to it. A second select before the first returns replaces it.
 */
class FileDetectKTModule : UZModule {

    companion object {
        // 定义变量接收JS侧传过来的法方回调
        var callback : UZModuleContext? = null
    }

    constructor(webView: UZWebView) : super(webView) {
        FileOperator.init(context().applicationContext as Application, true)
    }

    fun jsmethod_test(uzModuleContext: UZModuleContext) {
        val intent = Intent(context(), SelectActivity::class.java)
        startActivity(intent)
        MouleUtil.succes(uzModuleContext)
    }

    fun jsmethod_select(uzModuleContext: UZModuleContext) {

        // 第一步先进行FileOperator初始化
        val app = context().applicationContext as Application
        // This runs on every select call, before the chooser starts, so FileOperator is ready when
        // SelectActivity uses it.
        FileOperator.init(app, true)

        // 第二步接收JS侧传过来的数据，进行文件的文档选取
        callback = uzModuleContext
        val type = uzModuleContext.optString("type")
        val intent = Intent(context(), SelectActivity::class.java)
        if (type != null) {
            intent.putExtra("type",type)
        }
        startActivity(intent)
    }

    fun jsmethod_copyToInnerStorage(uzModuleContext: UZModuleContext) {
        val url = uzModuleContext.optString("url")
        val uri = Uri.parse(url)
        val fileName = FileUtils.getFileNameFromUri(uri)
        val types = FileUtils.getExtension(uri)
        val baseDir = context().getExternalFilesDir(null)
        // Only the last name segment of the reported file name is kept, so any directory parts in
        // it are dropped. A url whose name can't be told (e.g. no provider answers it) gets no
        // name, so the target is baseDir itself and nothing is copied.
        val targetFile = File(baseDir, File(fileName ?: "").name)
        val ret = HashMap<String, Any>(4)
        // The copy only happens when the target resolves directly inside baseDir. Otherwise, or
        // when the copy fails, the result carries no status or path.
        if (isDirectChild(baseDir, targetFile) && copyFieUriToInnerStorage(context(), uri, targetFile)) {
            targetFile.path?.let {
                ret["status"] = true
                ret["path"] = it
            }
        }
        // A result is always returned. Callers tell success apart by whether "status" and "path"
        // are present.
        MouleUtil.succes(uzModuleContext,ret,true)
  }

    private fun isDirectChild(dir: File?, file: File): Boolean {
        // If there is no external files dir, the check compares against the canonical form of the
        // relative empty path.
        val base = (dir ?: File("")).canonicalFile
        return base == file.canonicalFile.parentFile
    }

    fun jsmethod_getFileType(uzModuleContext: UZModuleContext) {
        val url = uzModuleContext.optString("url")
        val uri = Uri.parse(url)
        val types = FileUtils.getExtension(uri)
        val ret = HashMap<String, Any>(4)
        // FileUtils answers "" for a name without one, so an empty extension leaves the map empty.
        types?.takeIf { it.isNotEmpty() }?.let {
            ret["status"] = true
            ret["fileType"] = it
        }
        MouleUtil.succes(uzModuleContext,ret,true)
    }

    private fun copyFieUriToInnerStorage(context: Context, uri: Uri, targetFile: File): Boolean {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri)
            // An existing file with the same name is deleted first, so the copy never appends to
            // old content.
            if (targetFile.exists()) {
                targetFile.delete()
            }
            outputStream = FileOutputStream(targetFile)
            val buffer = ByteArray(1024 * 4)
            var read: Int
            // read returns -1 only at end of stream. A read of 0 bytes writes nothing and the loop
            // goes on.
            while (inputStream!!.read(buffer).also { read = it } >= 0) {
                outputStream.write(buffer, 0, read)
            }
            return true
        } catch (e: Exception) {
            // A failed copy is logged and reported as not copied.
            LogUtil.logd("[copyFieUriToInnerStorage] copy file uri to inner storage e = $e")
            return false
        } finally {
            closeStreams(outputStream, inputStream)
        }
    }

    private fun closeStreams(outputStream: FileOutputStream?, inputStream: InputStream?) {
        try {
            if (outputStream != null) {
                // Flush and sync before close, so the copied bytes reach storage before the path
                // goes back to the caller.
                outputStream.flush()
                outputStream.fd.sync()
                outputStream.close()
            }
            inputStream?.close()
        } catch (e: Exception) {
            LogUtil.logd("[copyFieUriToInnerStorage] close stream e = $e")
        }
    }
}
