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

    public GDCoinDb(Context context) {
        super(context, "gd_coin.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE coin_status (id TEXT PRIMARY KEY, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    public void save(GDCoinStatus status) {
        ContentValues values = new ContentValues();
        values.put("id", status.getStatusId());
        values.put("data", status.getStatusData());
        getWritableDatabase().insertWithOnConflict("coin_status", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<GDCoinStatus> query() {
        return list("SELECT id, data FROM coin_status");
    }

    public GDCoinStatus query(String statusId) {
        List<GDCoinStatus> list = list("SELECT id, data FROM coin_status WHERE id = ?", statusId);
        return list.isEmpty() ? null : list.get(0);
    }

    public void delete(String statusId) {
        getWritableDatabase().delete("coin_status", "id = ?", new String[] {statusId});
    }

    private List<GDCoinStatus> list(String sql, String... args) {
        List<GDCoinStatus> list = new ArrayList<GDCoinStatus>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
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
