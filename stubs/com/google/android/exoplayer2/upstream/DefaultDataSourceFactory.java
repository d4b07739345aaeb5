// Stand-in for ExoPlayer 2.8's DefaultDataSourceFactory: reads a url through the Context's ContentResolver.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class DefaultDataSourceFactory {

    private final Context context;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context;
    }

    public InputStream open(Uri uri) throws IOException {
        return context.getContentResolver().openInputStream(uri);
    }
}
