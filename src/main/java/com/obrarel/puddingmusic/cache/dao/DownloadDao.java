/*
 * Manages the download table of collect.db. It reads all rows or the rows of one sid, adds a row
 * and removes rows by sid. Each row becomes a SongInfoDomain with seven fields, and the singer
 * picture, album picture and lyric fields stay unset because the table has no such columns. Each
 * method opens the database through the helper, runs one statement and closes the database before
 * returning.
 */
package com.obrarel.puddingmusic.cache.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrarel.puddingmusic.cache.CollectDbHelper;
import com.obrarel.puddingmusic.model.SongInfoDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载表基本操作类
 */
public final class DownloadDao {

    /**
     * Same database file as the other DAO classes, reached through a helper of its own.
     */
    private CollectDbHelper helper;

    public DownloadDao(Context context) {
        this.helper = new CollectDbHelper(context);
    }


    /**
     * 查询所有条目
     *
     * @return 得到的所有下载集合
     */
    public final List queryAll() {
        List downloads = new ArrayList();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Newest downloads come first because _id grows with each insert.
        String sql = "select * from download order by _id desc";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            String sid = cursor.getString(cursor.getColumnIndex("sid"));
            String song = cursor.getString(cursor.getColumnIndex("song"));
            String singer = cursor.getString(cursor.getColumnIndex("singer"));
            String album = cursor.getString(cursor.getColumnIndex("album"));
            String file = cursor.getString(cursor.getColumnIndex("file"));
            String day = cursor.getString(cursor.getColumnIndex("day"));
            String size = cursor.getString(cursor.getColumnIndex("size"));
            // Only the seven download columns are copied; the other SongInfoDomain fields keep
            // their default values.
            SongInfoDomain download = new SongInfoDomain();
            download.setSid(sid);
            download.setSong(song);
            download.setSinger(singer);
            download.setAlbum(album);
            download.setFile(file);
            download.setDay(day);
            download.setSize(size);
            downloads.add(download);
        }
        cursor.close();
        db.close();
        return downloads;
    }

    /**
     * 根据id删除指定下载
     *
     * @param sid 指定下载id
     */
    public final void deleteBySid(String sid) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "delete from download where sid = ?";
        // Removes all rows for this sid at once. An unknown sid deletes nothing.
        db.execSQL(sql, new Object[]{sid});
        db.close();
    }

    /**
     * 添加下载
     *
     * @param sid
     * @param song
     * @param singer
     * @param album
     * @param file
     * @param day
     * @param size
     */
    public final void insert(String sid, String song, String singer, String album, String file, String day, String size) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "insert into download (sid,song,singer,album,file,day,size) values (?,?,?,?,?,?,?)";
        // There is no duplicate check, so inserting the same sid twice leaves two rows.
        db.execSQL(sql, new Object[]{sid, song, singer, album, file, day, size});
        db.close();
    }

    /**
     * 根据sid查询唯一的一个记录
     *
     * @param sid
     */
    public final List queryBySid(String sid) {
        List downloads = new ArrayList();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Because each row has its own _id, DISTINCT over all columns does not merge repeated
        // inserts of one sid.
        String sql = "select distinct* from download where  sid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{sid});
        SongInfoDomain download;
        // With no matching sid the loop is skipped and an empty list comes back, so callers can
        // use its size as a stored-or-not test.
        while (cursor.moveToNext()) {
            String sid2 = cursor.getString(cursor.getColumnIndex("sid"));
            String song2 = cursor.getString(cursor.getColumnIndex("song"));
            String singer2 = cursor.getString(cursor.getColumnIndex("singer"));
            String album2 = cursor.getString(cursor.getColumnIndex("album"));
            String file2 = cursor.getString(cursor.getColumnIndex("file"));
            String day2 = cursor.getString(cursor.getColumnIndex("day"));
            String size2 = cursor.getString(cursor.getColumnIndex("size"));
            download = new SongInfoDomain();
            download.setSid(sid2);
            download.setSong(song2);
            download.setSinger(singer2);
            download.setAlbum(album2);
            download.setFile(file2);
            download.setDay(day2);
            download.setSize(size2);
            downloads.add(download);
        }
        cursor.close();
        db.close();
        return downloads;
    }
}
