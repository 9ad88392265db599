/*
 * Converts the current database row into a Record by reading columns by name, using the names held
 * in the static fields.
 */
package com.example.logic.bean;

import android.database.Cursor;

import com.example.logic.classicMode.Record;

public class RecordColumnBean {
    /**
     * The fields are not final, so reassigning one changes which column transformToRecord reads.
     */
    public static String grade = "grade";
    public static String size = "size";
    public static String player = "player";
    public static String type = "type";
    public static String create_time = "create_time";

    /**
     *  游标移动到合理位置后，转换为Record
     * @param cursor 给定数据库查询的游标
     * @return 获取到一条Record实例
     */
    public static Record transformToRecord(Cursor cursor) throws Exception{
        // The caller must have moved the cursor onto a valid row first. A column missing from the
        // query gives getColumnIndex a result of -1, and any resulting exception reaches the
        // caller through the throws clause.
        Record item = new Record();

        item.setGrade(cursor.getInt(cursor.getColumnIndex(RecordColumnBean.grade)));
        item.setPlayer(cursor.getString(cursor.getColumnIndex(RecordColumnBean.player)));
        item.setType(cursor.getString(cursor.getColumnIndex(RecordColumnBean.type)));
        item.setSize(cursor.getInt(cursor.getColumnIndex(RecordColumnBean.size)));
        item.setCreate_time(cursor.getString(cursor.getColumnIndex(RecordColumnBean.create_time)));
        return item;
    }
}
