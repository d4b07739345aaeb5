// Stand-in for the hybrid-app engine's call context: the JSON arguments of a page's call, and its callback.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UZModuleContext {

    private final JSONObject args;
    /** What the page's JavaScript callback received, in order. */
    public final List<JSONObject> results = new ArrayList<>();

    public UZModuleContext(JSONObject args) {
        this.args = args;
    }

    public String optString(String name) {
        return args.optString(name);
    }

    public void success(JSONObject ret, boolean delete) {
        results.add(ret);
    }
}
