// Stand-in for ExoPlayer 2.8's ExtractorMediaSource: a url and the factory that reads it; it extracts nothing.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;
import java.io.InputStream;

public final class ExtractorMediaSource {

    private final DefaultDataSourceFactory dataSourceFactory;
    private final Uri uri;

    private ExtractorMediaSource(DefaultDataSourceFactory dataSourceFactory, Uri uri) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
    }

    /**
     * ExoPlayer's ExtractorMediaSource has no open method; this stub hands the url's raw stream
     * straight to the player.
     */
    public InputStream open() throws IOException {
        return dataSourceFactory.open(uri);
    }

    public static final class Factory {

        private final DefaultDataSourceFactory dataSourceFactory;

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(dataSourceFactory, uri);
        }
    }
}
