/*
 * SQLiteOpenHelper for user.db at schema version 1. onCreate builds demo_table the first time the
 * database is opened. onUpgrade does nothing, so raising DB_VERSION alone leaves the table as it
 * is.
 */
package com.norlebex.thermostat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database. demo_table keeps remembered logins (see UserDao); rem is '1' for the user
 * to fill in at the next start.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "user.db";
    /**
     * The helper calls onUpgrade only when this number is greater than the version stored in the
     * file.
     */
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: UserDao inserts positionally with "values (null,?,?,?,?,?)".
        db.execSQL("create table demo_table (_id integer primary key autoincrement,"
                + " user_id text, user_name text, password text, rem text, url text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
