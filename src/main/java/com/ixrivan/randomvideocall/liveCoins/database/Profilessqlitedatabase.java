/*
 * Keeps profile videos in one SQLite table. addProfiledata inserts a row per video, the list
 * methods read rows in _id order through the shared query helper, and updateISshowStatus changes
 * one row's show flag by _id. Version 1 creates the table, and a higher version drops and
 * recreates it, losing all rows.
 */
package com.ixrivan.randomvideocall.liveCoins.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixrivan.randomvideocall.liveCoins.Models.Profiles;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP profiles fetched from the server, one row per video.
 */
public class Profilessqlitedatabase extends SQLiteOpenHelper {

    private static final String TABLE = "profiles";

    public Profilessqlitedatabase(Context context) {
        super(context, "profiles.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // query reads columns by position, so this order (_id 0, vId 1, through isShowStatus 8)
        // must match the Profiles constructor call in query.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, vId TEXT UNIQUE, vUrl TEXT,"
                + " pId TEXT, pImg TEXT, pName TEXT, pCountry TEXT, isVIP INTEGER, isShowStatus INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * A video already stored keeps its row, so fetching the list again adds only new videos.
     */
    public void addProfiledata(Profiles profiles) {
        ContentValues values = new ContentValues();
        values.put("vId", profiles.vId);
        values.put("vUrl", profiles.vUrl);
        values.put("pId", profiles.pId);
        values.put("pImg", profiles.pImg);
        values.put("pName", profiles.pName);
        values.put("pCountry", profiles.pCountry);
        values.put("isVIP", profiles.isVIP);
        values.put("isShowStatus", profiles.isShowStatus);
        // SQLite's UNIQUE lets NULLs repeat, so a profile with a null vId is inserted again every
        // time.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public List<Profiles> listProfiles() {
        return query(null, null, null);
    }

    /**
     * One row for each profile.
     */
    public List<Profiles> listGroupProfiles() {
        // With every column selected and GROUP BY pId, SQLite takes the other columns from one row
        // of each group, not a chosen one.
        return query(null, null, "pId");
    }

    public List<Profiles> listProfilesSepartes(String pId) {
        return query("pId = ?", new String[]{pId}, null);
    }

    /**
     * id is the _id primary key, not vId or pId. An unknown id changes nothing.
     */
    public void updateISshowStatus(int id, int status) {
        ContentValues values = new ContentValues();
        values.put("isShowStatus", status);
        getWritableDatabase().update(TABLE, values, "_id = ?", new String[]{String.valueOf(id)});
    }

    private List<Profiles> query(String selection, String[] args, String groupBy) {
        List<Profiles> list = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws. An empty table gives
        // an empty list.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, selection, args, groupBy, null, "_id")) {
            while (cursor.moveToNext()) {
                list.add(new Profiles(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getInt(8)));
            }
        }
        return list;
    }
}
