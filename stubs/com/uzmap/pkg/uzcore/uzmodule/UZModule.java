// Stand-in for the hybrid-app engine's module base class: gives a module its page's Activity.
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Activity context() {
        return (Activity) webView.getContext();
    }

    public void startActivity(Intent intent) {
        context().startActivity(intent);
    }
}
