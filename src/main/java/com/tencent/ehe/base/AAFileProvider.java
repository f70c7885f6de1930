/*
 * Serves app files through content URIs by extending FileProvider. In each overridden data method
 * the helper call runs before super, so the helper sees a request even when FileProvider then
 * rejects it or throws. The class keeps no state of its own.
 */
package com.tencent.ehe.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.tencent.ehe.utils.AALogUtil;

import helper.BroadcastReceiverHelper;

import java.io.FileNotFoundException;

/**
 * Each data entry point first notifies BroadcastReceiverHelper and then defers to FileProvider.
 * The values returned are always FileProvider's. onCreate and openFile only log before delegating.
 */
public class AAFileProvider extends FileProvider {

    @Override
    public String getType(@NonNull Uri uri) {
        BroadcastReceiverHelper.onGetType(this, uri);
        // The full uri is logged at verbose level on every type lookup.
        AALogUtil.verbose("AAFileProvider", "the uri is " + uri);
        // FileProvider derives the type from the file name extension, falling back to
        // application/octet-stream.
        return super.getType(uri);
    }

    @Override
    public boolean onCreate() {
        AALogUtil.verbose("AAFileProvider", "the file provide is created!");
        return super.onCreate();
    }

    @NonNull
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        AALogUtil.verbose("AAFileProvider", "the open file uri is " + uri + ", the mode is " + mode);
        // FileProvider turns a mode such as "r" or "rw" into open flags, and a file that cannot be
        // opened throws FileNotFoundException.
        return super.openFile(uri, mode);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        BroadcastReceiverHelper.onDelete(this, uri, selection, selectionArgs);
        // FileProvider deletes the mapped file and returns 1 if it was removed, else 0.
        return super.delete(uri, selection, selectionArgs);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        BroadcastReceiverHelper.onInsert(this, uri, values);
        // FileProvider rejects inserts with UnsupportedOperationException, after the helper has
        // already been notified.
        return super.insert(uri, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        BroadcastReceiverHelper.onQuery(this, uri, projection, selection, selectionArgs, sortOrder);
        // FileProvider's cursor offers only display name and size columns.
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        BroadcastReceiverHelper.onUpdate(this, uri, values, selection, selectionArgs);
        // Updates are rejected by FileProvider just like inserts.
        return super.update(uri, values, selection, selectionArgs);
    }
}
