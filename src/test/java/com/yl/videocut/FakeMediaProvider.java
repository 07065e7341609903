package com.yl.videocut;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The device's media store, for the tests: rows of DATA, DISPLAY_NAME, DURATION, DATE_MODIFIED per media kind. */
public class FakeMediaProvider extends ContentProvider {
    static final Map<String, List<Object[]>> ROWS = new HashMap<>();

    static void add(String kind, String path, String name, long duration) {
        if (!ROWS.containsKey(kind)) ROWS.put(kind, new ArrayList<Object[]>());
        ROWS.get(kind).add(new Object[]{path, name, duration, System.currentTimeMillis()});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // These names are the MediaStore column values for DATA, DISPLAY_NAME, DURATION and
        // DATE_MODIFIED, so getColumnIndexOrThrow finds them.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_display_name", "duration", "date_modified"});
        String kind = uri.getPathSegments().get(1);
        for (Object[] row : ROWS.getOrDefault(kind, new ArrayList<>())) cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
