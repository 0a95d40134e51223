/*
 * Stores member records in a SQLite table named member: user id, name, picture URL, and a list
 * saved as a JSON array string. One writable handle, opened in the constructor through
 * MemberDbHelper, is shared by every method and stays open until close is called, after which the
 * DAO must not be used. Inserts run in a transaction, reads build models through readMember, which
 * parses the JSON back into RdListBean objects, and updates and deletes match rows by userId.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.model.RdListBean;

import java.util.ArrayList;
import java.util.List;

import app.common.MemberDbHelper;

public class MemberDao {
    public SQLiteDatabase database;
    public MemberDbHelper dbHelper;

    public MemberDao(Context context){
        dbHelper = new MemberDbHelper(context);
        // getWritableDatabase may run the helper's create or upgrade step and does disk I/O.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Wraps one insert in a transaction; if anything throws before setTransactionSuccessful,
     * endTransaction in the finally block rolls it back.
     */
    public void insertMember(LSMemberModel memberModel) {
        try {
            database.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("userId", memberModel.getUserId());
            values.put("name", memberModel.getName());
            values.put("picUrl", memberModel.getPicUrl());
            values.put("rdList", JSON.toJSONString(memberModel.getRdList()));
            database.insert("member", null, values);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public LSMemberModel findMember(LSMemberModel memberModel) {
        // The int userId is turned into a String for the bind argument by concatenating it with an
        // empty string.
        Cursor cursor = database.rawQuery("SELECT * FROM member WHERE userId = ?", new String[]{"" + memberModel.getUserId()});
        LSMemberModel member = null;
        try {
            // When several rows share the userId, the last one read wins; when none match, null is
            // returned.
            while (cursor.moveToNext()) {
                member = readMember(cursor);
            }
        } finally {
            cursor.close();
        }
        return member;
    }

    public List<LSMemberModel> getAllMembers() {
        List<LSMemberModel> members = new ArrayList<>();
        // "LIMIT 0,9" means offset 0 and count 9, so at most nine members come back; an empty
        // table gives an empty list.
        Cursor cursor = database.rawQuery("SELECT * FROM member DESC LIMIT 0,9", null);
        try {
            while (cursor.moveToNext()) {
                members.add(readMember(cursor));
            }
        } finally {
            cursor.close();
        }
        return members;
    }

    /** The member of the cursor's current row; rdList is stored as a JSON array. */
    private static LSMemberModel readMember(Cursor cursor) {
        LSMemberModel member = new LSMemberModel();
        member.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
        member.setName(cursor.getString(cursor.getColumnIndex("name")));
        member.setPicUrl(cursor.getString(cursor.getColumnIndex("picUrl")));
        member.setRdList(JSON.parseArray(cursor.getString(cursor.getColumnIndex("rdList")), RdListBean.class));
        return member;
    }

    public void updateMember(LSMemberModel memberModel) {
        // The stored rdList is a JSON array string, the form findMember and getAllMembers parse
        // back.
        ContentValues values = new ContentValues();
        values.put("userId", memberModel.getUserId());
        values.put("name", memberModel.getName());
        values.put("picUrl", memberModel.getPicUrl());
        values.put("rdList", JSON.toJSONString(memberModel.getRdList()));
        // Changes only rows whose userId already matches; when none match, nothing is inserted.
        database.update("member", values, "userId = ?", new String[]{"" + memberModel.getUserId()});
    }

    public void close(){
        database.close();
    }

    public void deleteMember(LSMemberModel memberModel) {
        // Removes every row with the model's userId.
        database.delete("member", "userId = ?", new String[]{"" + memberModel.getUserId()});
    }
}
