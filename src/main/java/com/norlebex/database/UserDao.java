/*
 * Stores and reads remembered login accounts in the demo_table SQLite table. The constructor opens
 * the database once and keeps it for the object's lifetime, and both methods use that handle.
 * queryLoginUsers returns every row flagged rem='1' as User objects. updateLoginUser makes the
 * given user the only flagged row by clearing the old flagged rows before writing this one.
 */
package com.norlebex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norlebex.beans.User;
import com.norlebex.thermostat.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class UserDao {

    private Context      mContext;
    private SQLiteOpenHelper dbhepler=null;
    private SQLiteDatabase db = null;

    public UserDao(Context mcontext) {
        mContext = mcontext;
        dbhepler = new DBHelper(mContext);
        // Opened once here; updateLoginUser also writes through this same handle.
        db = dbhepler.getReadableDatabase();
    }

    /**
     * 查询数据库中所有rem="1"的记录
     */
    public List<User> queryLoginUsers() {
        List<User> users = new ArrayList<User>();
        // Rows come back ordered by _id ascending, so the oldest stored account comes first; no
        // match gives an empty list.
        Cursor cursor = db.query("demo_table",
                new String[]{"_id", "user_id", "user_name", "password", "rem", "url"},
                "rem='1'", null, null, null, "_id asc");

        while (cursor.moveToNext()) {
            //遍历出demo_table表里面rem='1'的数据
            String user_id = cursor.getString(cursor
                    .getColumnIndex("user_id"));
            String username = cursor.getString(cursor
                    .getColumnIndex("user_name"));
            String password = cursor.getString(cursor
                    .getColumnIndex("password"));
            String rem = cursor.getString(cursor
                    .getColumnIndex("rem"));
            String upUrl = cursor.getString(cursor
                    .getColumnIndex("url"));
            //模型层
            User t = new User();
            t.setUser_id(user_id);
            t.setUsername(username);
            t.setPassword(password);
            t.setRem(rem);
            t.setUpUrl(upUrl);
            users.add(t);
        }
        cursor.close();
        return users;
    }

    public void updateLoginUser(User user) {
        // Because this runs first, a user whose row was flagged is deleted and then inserted again
        // rather than updated; the update branch only sees rows stored with some other rem value.
        db.execSQL("delete from demo_table where rem='1'"); //删除所有rem='1'的记录
        Log.d("删除所有rem=1的记录","执行成功");
        Cursor cur = db.query("demo_table", new String[]{"_id", "user_id", "user_name", "password", "rem"}, "user_id=?", new String[]{String.valueOf(user.getUser_id())}, null, null, "_id asc");
        if (!cur.moveToFirst()) {
            //如果没有，则在数据库中增加一条记录
            String sql = "insert into demo_table values ( null,?,?,?,?,?)";
            // Values bind by position after a null first column, so they must follow the table's
            // column order; String.valueOf turns a null field into the text "null".
            db.execSQL(sql, new Object[]{String.valueOf(user.getUser_id()), String.valueOf(user.getUsername()),
                    String.valueOf(user.getPassword()), String.valueOf(user.getRem()), String.valueOf(user.getUpUrl())});
        } else {
            //如果有，则更新rem、user_name和password
            String sql = "update demo_table set rem=?,user_name=?,password=? where user_id=?";
            db.execSQL(sql, new Object[]{String.valueOf(user.getRem()), String.valueOf(user.getUsername()),
                    String.valueOf(user.getPassword()), String.valueOf(user.getUser_id())});

        }
        cur.close();

    }
}
