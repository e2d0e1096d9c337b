/*
 * Manages the musiclist table, which has the same ten song columns as collect. Rows can be read
 * and deleted by day as well as by sid, and each row becomes a SongInfoDomain. Every call opens
 * collect.db through the helper, runs one statement and closes the database. No method returns the
 * whole table, so reads go through queryBySid or queryByDay.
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
 * 音乐列表表基本操作类
 */
public final class MusicListDao {

    /**
     * This helper opens the same collect.db as the other DAO classes; the musiclist table is
     * created by its onCreate.
     */
    private CollectDbHelper helper;

    public MusicListDao(Context context) {
        this.helper = new CollectDbHelper(context);
    }

    /**
     * 根据id删除指定歌曲
     *
     * @param sid 指定歌曲id
     */
    public final void deleteBySid(String sid) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "delete from musiclist where sid = ?";
        // Deletes every row with this sid, across all days. An unknown sid changes nothing.
        db.execSQL(sql, new Object[]{sid});
        db.close();
    }

    /**
     * 根据day删除歌曲
     *
     * @param day 指定日期
     */
    public final void deleteByDay(String day) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "delete from musiclist where day = ?";
        // Clears all songs stored under one day in a single statement. A day with no songs changes
        // nothing.
        db.execSQL(sql, new Object[]{day});
        db.close();
    }

    /**
     * 添加歌曲
     *
     * @param sid
     * @param song
     * @param singer
     * @param singerPic
     * @param album
     * @param albumPic
     * @param lyric
     * @param file
     * @param day
     * @param size
     */
    public final void insert(String sid, String song, String singer, String singerPic, String album, String albumPic, String lyric, String file, String day, String size) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "insert into musiclist (sid,song,singer,singer_pic,album,album_pic,lyric,file,day,size) values (?,?,?,?,?,?,?,?,?,?)";
        // Nothing here checks for an existing sid or day, so repeated calls store repeated rows.
        db.execSQL(sql, new Object[]{sid, song, singer, singerPic, album, albumPic, lyric, file, day, size});
        db.close();
    }

    /**
     * 根据sid查询唯一的一个记录
     *
     * @param sid
     */
    public final List queryBySid(String sid) {
        List collects = new ArrayList();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Each row has a distinct _id, so DISTINCT over all columns returns every row stored for
        // this sid, possibly from several days.
        String sql = "select distinct* from musiclist where  sid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{sid});
        SongInfoDomain collect;
        // Columns are found by name on each row. With no match the loop is skipped and the list
        // stays empty.
        while (cursor.moveToNext()) {
            String sid2 = cursor.getString(cursor.getColumnIndex("sid"));
            String song2 = cursor.getString(cursor.getColumnIndex("song"));
            String singer2 = cursor.getString(cursor.getColumnIndex("singer"));
            String singerPic2 = cursor.getString(cursor.getColumnIndex("singer_pic"));
            String album2 = cursor.getString(cursor.getColumnIndex("album"));
            String albumPic2 = cursor.getString(cursor.getColumnIndex("album_pic"));
            String lyric2 = cursor.getString(cursor.getColumnIndex("lyric"));
            String file2 = cursor.getString(cursor.getColumnIndex("file"));
            String day2 = cursor.getString(cursor.getColumnIndex("day"));
            String size2 = cursor.getString(cursor.getColumnIndex("size"));
            collect = new SongInfoDomain();
            collect.setSid(sid2);
            collect.setSong(song2);
            collect.setSinger(singer2);
            collect.setSingerPic(singerPic2);
            collect.setAlbum(album2);
            collect.setAlbumPic(albumPic2);
            collect.setLyric(lyric2);
            collect.setFile(file2);
            collect.setDay(day2);
            collect.setSize(size2);

            collects.add(collect);
        }

        cursor.close();
        db.close();
        return collects;
    }

    /**
     * 根据day查询记录
     *
     * @param day
     */
    public final List queryByDay(String day) {
        List collects = new ArrayList();
        SQLiteDatabase db = helper.getReadableDatabase();
        // All songs recorded for the given day are returned in table order, since no ORDER BY is
        // applied. An unknown day gives an empty list.
        String sql = "select distinct* from musiclist where  day = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{day});
        SongInfoDomain collect;
        while (cursor.moveToNext()) {
            // The same ten-field mapping as queryBySid is used, so the SongInfoDomain objects from
            // either query carry identical fields.
            String sid2 = cursor.getString(cursor.getColumnIndex("sid"));
            String song2 = cursor.getString(cursor.getColumnIndex("song"));
            String singer2 = cursor.getString(cursor.getColumnIndex("singer"));
            String singerPic2 = cursor.getString(cursor.getColumnIndex("singer_pic"));
            String album2 = cursor.getString(cursor.getColumnIndex("album"));
            String albumPic2 = cursor.getString(cursor.getColumnIndex("album_pic"));
            String lyric2 = cursor.getString(cursor.getColumnIndex("lyric"));
            String file2 = cursor.getString(cursor.getColumnIndex("file"));
            String day2 = cursor.getString(cursor.getColumnIndex("day"));
            String size2 = cursor.getString(cursor.getColumnIndex("size"));
            collect = new SongInfoDomain();
            collect.setSid(sid2);
            collect.setSong(song2);
            collect.setSinger(singer2);
            collect.setSingerPic(singerPic2);
            collect.setAlbum(album2);
            collect.setAlbumPic(albumPic2);
            collect.setLyric(lyric2);
            collect.setFile(file2);
            collect.setDay(day2);
            collect.setSize(size2);

            collects.add(collect);
        }

        // The cursor is closed before the database, as in every read method here.
        cursor.close();
        db.close();
        return collects;

    }
}
