/*
 * Answers a page's call by passing a map as JSON to its success callback; the one-argument form
 * sends {"status":true} with delete true.
 */
package com.dorrobex.filedetect.Utils

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext

import org.json.JSONObject

object MouleUtil {

    fun succes(uzModuleContext: UZModuleContext) {
        succes(uzModuleContext, mapOf("status" to true), true)
    }

    fun succes(uzModuleContext: UZModuleContext, map: Map<String, Any>, delete: Boolean) {
        uzModuleContext.success(JSONObject(map), delete)
    }
}
