/*
 * Stores and reads rows of the musiccontent table. Each row maps to a CalendarInfoDomain keyed by
 * day, with title, content, background, image, filename and count strings. As in the other DAO
 * classes, each method opens collect.db through the helper, runs one statement and closes the
 * database. There are two insert forms: one takes a domain object and derives the filename from
 * its day, while the other stores whatever filename it is given.
 */
package com.obrarel.puddingmusic.cache.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrarel.puddingmusic.cache.CollectDbHelper;
import com.obrarel.puddingmusic.model.CalendarInfoDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐内容表基本操作类
 */
public final class ContentDao {

    /**
     * This helper points at the same collect.db file used for the song tables.
     */
    private CollectDbHelper helper;

    public ContentDao(Context context) {
        this.helper = new CollectDbHelper(context);
    }


    /**
     * 查询所有条目
     *
     * @return 得到的所有音乐内容集合
     */
    public final List queryAll() {
        List entries = new ArrayList();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Descending _id lists the most recently inserted entries first. An empty table gives an
        // empty list.
        String sql = "select * from musiccontent order by _id desc";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            String day = cursor.getString(cursor.getColumnIndex("day"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            String background = cursor.getString(cursor.getColumnIndex("background"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            // Columns are read by name, so reading count before filename does not depend on their
            // order in the table.
            String count = cursor.getString(cursor.getColumnIndex("count"));
            String filename = cursor.getString(cursor.getColumnIndex("filename"));

            CalendarInfoDomain entry = new CalendarInfoDomain();
            entry.setDay(day);
            entry.setTitle(title);
            entry.setContent(content);
            entry.setBackground(background);
            entry.setImage(image);
            entry.setCount(count);
            entry.setFilename(filename);
            entries.add(entry);
        }
        cursor.close();
        db.close();
        return entries;
    }

    /**
     * 添加音乐内容,文件名为 day + ".jpg"
     *
     * @param domain
     */
    public final void insert(CalendarInfoDomain domain) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "insert into musiccontent (day,title,content,background,image,filename,count) values (?,?,?,?,?,?,?)";
        // The filename comes from the day, not from the domain. For example, day 2013-07-01 is
        // stored with filename 2013-07-01.jpg, and any filename set on the domain is not used.
        db.execSQL(sql, new Object[]{domain.getDay(), domain.getTitle(), domain.getContent(), domain.getBackground(), domain.getImage(), domain.getDay() + ".jpg", domain.getCount()});
        db.close();
    }

    /**
     * 根据day删除指定音乐内容
     *
     * @param day 指定日期
     */
    public final void deleteByDay(String day) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "delete from musiccontent where day = ?";
        // Deletes every row for that day. A day with no rows changes nothing.
        db.execSQL(sql, new Object[]{day});
        db.close();
    }

    /**
     * 添加音乐内容
     *
     * @param day
     * @param title
     * @param content
     * @param background
     * @param image
     * @param filename
     * @param count
     */
    public final void insert(String day, String title, String content, String background, String image, String filename, String count) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "insert into musiccontent (day,title,content,background,image,filename,count) values (?,?,?,?,?,?,?)";
        // The filename is stored exactly as passed, so it need not follow the day + ".jpg" form
        // that the other insert writes.
        db.execSQL(sql, new Object[]{day, title, content, background, image, filename, count});
        db.close();
    }

    /**
     * 根据day查询唯一的一个记录
     *
     * @param day
     */
    public final List queryByDay(String day) {
        List entries = new ArrayList();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Rows differ in _id, so DISTINCT keeps every row inserted for this day, and the list can
        // hold more than one entry.
        String sql = "select distinct* from musiccontent where  day = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{day});
        CalendarInfoDomain entry;
        // A day with no stored content leaves the list empty rather than returning null.
        while (cursor.moveToNext()) {
            String day2 = cursor.getString(cursor.getColumnIndex("day"));
            String title2 = cursor.getString(cursor.getColumnIndex("title"));
            String content2 = cursor.getString(cursor.getColumnIndex("content"));
            String background2 = cursor.getString(cursor.getColumnIndex("background"));
            String image2 = cursor.getString(cursor.getColumnIndex("image"));
            String count2 = cursor.getString(cursor.getColumnIndex("count"));
            String filename2 = cursor.getString(cursor.getColumnIndex("filename"));
            entry = new CalendarInfoDomain();
            entry.setDay(day2);
            entry.setTitle(title2);
            entry.setContent(content2);
            entry.setBackground(background2);
            entry.setImage(image2);
            entry.setCount(count2);
            entry.setFilename(filename2);
            entries.add(entry);
        }
        cursor.close();
        db.close();
        return entries;
    }
}
