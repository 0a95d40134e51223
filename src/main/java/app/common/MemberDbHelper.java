/*
 * Opens the SQLite database ls.db at version 1 and creates its single member table on first use.
 */
package app.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MemberDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME="ls.db";
    public static final int DB_VERSION=1;

    public MemberDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS member (_id INTEGER PRIMARY KEY AUTOINCREMENT, userId SMALLINT,name TEXT, picUrl TEXT, rdList TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("ALTER TABLE member ADD COLUMN other TEXT");
    }
}
