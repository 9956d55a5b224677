/*
 * Opens a SQLite database named fast_message at schema version 1, with one table, recent, whose
 * rows are matched by phone number on update. One helper is shared through a lazy singleton, and
 * updateRecentMessage rewrites existing rows in place.
 */
package app.support;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.recent.RecentMessage;

public class MessageDatabase extends SQLiteOpenHelper {

    public static MessageDatabase instance;

    public MessageDatabase(Context context) {
        super(context, "fast_message", null, 1);
    }

    public static MessageDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new MessageDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        AppLog.info("DBHandler: onCreate");

        // onCreate runs only when the database file is first created, so a later change here does
        // not reach an existing database.
        sqLiteDatabase.execSQL(
                "CREATE TABLE recent(" +
                        "phone_number TEXT," +
                        "message TEXT," +
                        "name TEXT," +
                        "contact_group TEXT," +
                        "date LONG)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        AppLog.info("DBHandler: onUpgrade: oldVersion --> " + oldVersion + ", newVersion --> " + newVersion);
    }

    public int updateRecentMessage(RecentMessage recentMessage) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("phone_number", recentMessage.phoneNumber);
        values.put("message", recentMessage.message);
        values.put("name", recentMessage.name);
        values.put("date", recentMessage.date);
        values.put("contact_group", recentMessage.contactGroup);

        // Returns the number of rows whose phone_number matches. A result of 0 means nothing was
        // written, because no row is inserted, and every row with that number is overwritten.
        return db.update("recent", values, "phone_number = ?", new String[]{recentMessage.phoneNumber});
    }
}
