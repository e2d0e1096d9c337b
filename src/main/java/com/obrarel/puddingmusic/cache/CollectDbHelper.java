/*
 * Opens the SQLite file collect.db at schema version 1. The first time the file is created, it
 * builds the four tables that the DAO classes read and write: collect, download, musiclist and
 * musiccontent. Each table has an autoincrementing _id key plus text columns. The song tables are
 * looked up by sid and musiccontent by day.
 */
package com.obrarel.puddingmusic.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库版本管理相关类
 */
public final class CollectDbHelper extends SQLiteOpenHelper {

    public CollectDbHelper(Context context) {
        // A null cursor factory selects the default cursor. Raising the version above 1 sends
        // databases that already exist through onUpgrade instead of onCreate.
        super(context, "collect.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        //首次被创建时被调用,创建数据库中的表
        String sql = "create table collect (_id integer primary key autoincrement,sid varchar(20), song varchar(20),singer varchar(20),singer_pic varchar(80),album varchar(80),album_pic varchar(20),lyric varchar(20),file varchar(20),day varchar(20),size varchar(20))";
        db.execSQL(sql);

        // The download table has no singer_pic, album_pic or lyric columns, so DownloadDao maps
        // only seven fields.
        String sql2 = "create table download (_id integer primary key autoincrement,sid varchar(20), song varchar(20),singer varchar(20),album varchar(80),file varchar(20),day varchar(20),size varchar(20))";
        db.execSQL(sql2);

        String sql3 = "create table musiclist (_id integer primary key autoincrement,sid varchar(20), song varchar(20),singer varchar(20),singer_pic varchar(80),album varchar(80),album_pic varchar(20),lyric varchar(20),file varchar(20),day varchar(20),size varchar(20))";
        db.execSQL(sql3);

        String sql4 = "create table musiccontent (_id integer primary key autoincrement,day varchar(20), title varchar(20),content varchar(80),background varchar(80),image varchar(80),filename varchar(20),count varchar(20))";
        db.execSQL(sql4);

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //版本更新时被调用
    }
}
