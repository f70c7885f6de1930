/* Stand-in (WeChat mini-game runtime): serves the runtime's stores to its other processes, read as key/value rows. */
package com.tencent.luggage.wxa.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.tencent.luggage.wxa.storage.CriticalDataStorage;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCriticalDataProvider extends ContentProvider {
    private final Map<String, CriticalDataStorage> storages = new HashMap<>();
    private CriticalDataStorage storage;

    protected abstract CriticalDataStorage createStorage();

    protected void registerStorage(String name, CriticalDataStorage storage) {
        storages.put(name, storage);
    }

    @Override
    public boolean onCreate() {
        storage = createStorage();
        return storage != null;
    }

    private CriticalDataStorage storageOf(Uri uri) {
        CriticalDataStorage s = storages.get(uri.getLastPathSegment());
        return s != null ? s : storage;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"key", "value"});
        CriticalDataStorage s = storageOf(uri);
        if (s != null) {
            for (Map.Entry<String, String> e : s.entrySet()) cursor.addRow(new Object[]{e.getKey(), e.getValue()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        CriticalDataStorage s = storageOf(uri);
        if (s == null || values == null) return null;
        s.put(values.getAsString("key"), values.getAsString("value"));
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        CriticalDataStorage s = storageOf(uri);
        return s != null && selection != null && s.remove(selection) != null ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return insert(uri, values) == null ? 0 : 1;
    }
}
