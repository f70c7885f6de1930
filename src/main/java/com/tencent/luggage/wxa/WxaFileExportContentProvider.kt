/*
 * Extends FileProvider so that each of its five ContentProvider entry points first hands its own
 * arguments, together with the provider itself, to BroadcastReceiverHelper, and then returns the
 * FileProvider result unchanged. Whatever the hook does, the value the caller gets comes from
 * FileProvider.
 */
package com.tencent.luggage.wxa

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import androidx.core.content.FileProvider

import helper.BroadcastReceiverHelper

class WxaFileExportContentProvider : FileProvider() {
    private var _hellAccFlag_: Byte = 0

    // Every provider call is reported to the monitor before it is delegated.
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        // The hook runs before super, so it is reached even when FileProvider then rejects the uri
        // or throws.
        BroadcastReceiverHelper.onDelete(this, uri, selection, selectionArgs)
        return super.delete(uri, selection, selectionArgs)
    }

    override fun getType(uri: Uri): String? {
        BroadcastReceiverHelper.onGetType(this, uri)
        return super.getType(uri)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        BroadcastReceiverHelper.onInsert(this, uri, values)
        return super.insert(uri, values)
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        BroadcastReceiverHelper.onQuery(this, uri, projection, selection, selectionArgs, sortOrder)
        // The query arguments go in the same order to both the hook and FileProvider.
        return super.query(uri, projection, selection, selectionArgs, sortOrder)
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        BroadcastReceiverHelper.onUpdate(this, uri, values, selection, selectionArgs)
        return super.update(uri, values, selection, selectionArgs)
    }
}
