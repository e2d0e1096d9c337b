/*
 * Reads, adds and removes rows of the collect table in collect.db, turning each row into a
 * SongInfoDomain with ten string fields. Every method opens the database through the helper, runs
 * one statement and closes the database before returning. No connection is kept between calls, and
 * callers need no particular order of calls. Values reach SQL only as bound parameters.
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
 * 收藏表基本操作类
 */
public final class CollectDao {

    /**
     * Each DAO class builds its own helper, but all of them open the same collect.db file.
     */
    private CollectDbHelper helper;

    public CollectDao(Context context) {
        this.helper = new CollectDbHelper(context);
    }


    /**
     * 查询所有条目
     *
     * @return 得到的所有收藏集合
     */
    public final List queryAll() {
        // The raw List holds SongInfoDomain objects. An empty table gives an empty list, not null.
        List collects = new ArrayList();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Descending _id puts the most recently inserted favorite first.
        String sql = "select * from collect order by _id desc";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            // Column positions are looked up by name on every row, so the order of columns in the
            // table does not affect the mapping.
            String sid = cursor.getString(cursor.getColumnIndex("sid"));
            String song = cursor.getString(cursor.getColumnIndex("song"));
            String singer = cursor.getString(cursor.getColumnIndex("singer"));
            String singerPic = cursor.getString(cursor.getColumnIndex("singer_pic"));
            String album = cursor.getString(cursor.getColumnIndex("album"));
            String albumPic = cursor.getString(cursor.getColumnIndex("album_pic"));
            String lyric = cursor.getString(cursor.getColumnIndex("lyric"));
            String file = cursor.getString(cursor.getColumnIndex("file"));
            String day = cursor.getString(cursor.getColumnIndex("day"));
            String size = cursor.getString(cursor.getColumnIndex("size"));
            SongInfoDomain collect = new SongInfoDomain();
            collect.setSid(sid);
            collect.setSong(song);
            collect.setSinger(singer);
            collect.setSingerPic(singerPic);
            collect.setAlbum(album);
            collect.setAlbumPic(albumPic);
            collect.setLyric(lyric);
            collect.setFile(file);
            collect.setDay(day);
            collect.setSize(size);
            collects.add(collect);
        }
        // The cursor is closed before the database it reads from is closed.
        cursor.close();
        db.close();
        return collects;
    }

    /**
     * 根据id删除指定收藏
     *
     * @param sid 指定收藏id
     */
    public final void deleteBySid(String sid) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "delete from collect where sid = ?";
        // Removes every row with this sid, so repeated inserts of one song all go at once. An sid
        // with no match changes nothing.
        db.execSQL(sql, new Object[]{sid});
        db.close();
    }

    /**
     * 添加收藏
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
        String sql = "insert into collect (sid,song,singer,singer_pic,album,album_pic,lyric,file,day,size) values (?,?,?,?,?,?,?,?,?,?)";
        // Nothing here checks whether the sid is already stored. Calling insert twice for one song
        // stores two rows, and queryBySid then returns both.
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
        // Each row has its own _id, so DISTINCT over all columns still yields one element per
        // stored row with this sid.
        String sql = "select distinct* from collect where  sid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{sid});
        SongInfoDomain collect;
        // With no match the loop never runs and the returned list is empty, so its size tells
        // whether the sid is stored.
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
}
