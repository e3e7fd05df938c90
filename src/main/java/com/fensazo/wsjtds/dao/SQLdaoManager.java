/*
 * Stores the person library and bank cards in a local SQLite database through static methods
 * sharing one helper. init must run before any other method, since the helper and the avatar
 * folder are only set there. Queries return rows in _id order, which is insertion order. Deleting
 * a person also removes its avatar file, and deleteAll clears both tables and the avatar folder.
 */
package com.fensazo.wsjtds.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fensazo.wsjtds.bean.BankCardBean;
import com.fensazo.wsjtds.bean.PersonBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库：角色库(person)与银行卡(bank_card)
 */
public class SQLdaoManager {
    private static SQLiteOpenHelper helper;
    private static Context appContext;
    private static File personDir;

    /**
     * Repeated calls with the same application context return early, so one helper serves the
     * whole app; a different context replaces both helper and folder.
     */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (app == appContext) return;
        appContext = app;
        personDir = new File(app.getFilesDir(), "person");
        // Version 1 database: onCreate makes both tables on first open, and onUpgrade does
        // nothing.
        helper = new SQLiteOpenHelper(app, "sqldao.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE person (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, head TEXT)");
                db.execSQL("CREATE TABLE bank_card (_id INTEGER PRIMARY KEY AUTOINCREMENT, bank TEXT, number TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * 存放角色头像的文件夹
     */
    public static File getPersonDir() {
        // mkdirs is harmless when the folder exists, so every caller gets an existing folder.
        personDir.mkdirs();
        return personDir;
    }

    public static long insertPerson(String name, String head) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("head", head);
        // Returns the new row id, or -1 if SQLite refused the insert.
        return helper.getWritableDatabase().insert("person", null, values);
    }

    public static List<PersonBean> queryPersons() {
        List<PersonBean> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query("person", null, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            // Columns are read by index; with a null column list the table order applies: _id,
            // name, head.
            list.add(new PersonBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }

    public static void deletePerson(PersonBean person) {
        helper.getWritableDatabase().delete("person", "_id = ?", new String[]{String.valueOf(person.id)});
        // The row is removed before the avatar file, and a null head skips the file step.
        if (person.head != null) new File(person.head).delete();
    }

    public static long insertBankCard(String bank, String number) {
        ContentValues values = new ContentValues();
        values.put("bank", bank);
        values.put("number", number);
        return helper.getWritableDatabase().insert("bank_card", null, values);
    }

    public static List<BankCardBean> queryBankCards() {
        List<BankCardBean> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query("bank_card", null, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            list.add(new BankCardBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }

    public static void deleteBankCard(long id) {
        helper.getWritableDatabase().delete("bank_card", "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * 清空角色库与银行卡（注销账号时调用）
     */
    public static void deleteAll() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("person", null, null);
        db.delete("bank_card", null, null);
        File[] files = personDir.listFiles();
        // listFiles gives null when the folder was never made; only plain files directly inside
        // are deleted.
        if (files != null) for (File f : files) f.delete();
    }
}
