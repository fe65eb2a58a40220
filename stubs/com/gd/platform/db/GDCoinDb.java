package com.gd.platform.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gd.platform.dto.GDCoinStatus;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the publisher SDK's purchase record store: one SQLite table keyed by status id. */
public class GDCoinDb extends SQLiteOpenHelper {
    private static final String TABLE = "coin_status";

    public GDCoinDb(Context context) {
        super(context, "gd_coin.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (status_id TEXT PRIMARY KEY, status_data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    public void save(GDCoinStatus status) {
        ContentValues values = new ContentValues();
        values.put("status_id", status.getStatusId());
        values.put("status_data", status.getStatusData());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<GDCoinStatus> query() {
        return query(null, null);
    }

    public GDCoinStatus query(String statusId) {
        List<GDCoinStatus> list = query("status_id = ?", new String[] {statusId});
        return list.isEmpty() ? null : list.get(0);
    }

    public void delete(String statusId) {
        getWritableDatabase().delete(TABLE, "status_id = ?", new String[] {statusId});
    }

    private List<GDCoinStatus> query(String selection, String[] args) {
        List<GDCoinStatus> list = new ArrayList<GDCoinStatus>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[] {"status_id", "status_data"},
                selection, args, null, null, null)) {
            while (cursor.moveToNext()) {
                GDCoinStatus status = new GDCoinStatus();
                status.setStatusId(cursor.getString(0));
                status.setStatusData(cursor.getString(1));
                list.add(status);
            }
        }
        return list;
    }
}
