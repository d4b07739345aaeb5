/*
 * Registered in tests under its authority, it lets code that resolves content URIs read ordinary
 * files. uriOf builds the URI from a file, and the query and open callbacks turn the URI's path
 * back into that same file. Nothing is checked up front, so whether the file exists matters only
 * when it is opened.
 */
package com.dorrobex.filedetect;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Plays the system's document provider for tests and the example: content://docs/PATH is the file
 * at PATH, named and read as a picked document is.
 */
public class DocProvider extends ContentProvider {

    public static final String AUTHORITY = "docs";

    public static Uri uriOf(File file) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).path(file.getAbsolutePath()).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = new File(uri.getPath());
        // Only these two columns are served; projection and selection are ignored, and a file that
        // does not exist still yields a row.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name", "_data"});
        cursor.addRow(new Object[]{file.getName(), file.getPath()});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opens read-only whatever mode is asked; a missing file throws FileNotFoundException,
        // which is how the copy test gets an unreadable url.
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported, and the write callbacks change nothing and return null or 0.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
