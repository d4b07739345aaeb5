// Stand-in for the hybrid-app engine's page view: a plain WebView made on the Activity that shows the page.
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.webkit.WebView;

public class UZWebView extends WebView {

    public UZWebView(Activity activity) {
        super(activity);
    }
}
