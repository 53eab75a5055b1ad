/*
 * One shared instance turns the cursor from SQLCreate.Cookselect into CompileData objects, sorting
 * each into a pinned or an other list as it reads and joining the two lists at the end. read maps
 * one cursor row, and string fills the optional columns with defaults when the cursor lacks them.
 */
package com.example.a14409.countdownday.utils;

import android.database.Cursor;

import com.example.a14409.countdownday.entity.ui.CompileData;

import java.util.ArrayList;
import java.util.Date;

/**
 * Reads rows of table "Compile" through SQLCreate.Cookselect.
 */
public class SqlGain {
    private static final SqlGain sqlGain = new SqlGain();

    public static SqlGain getSqlGain() {
        return sqlGain;
    }

    /**
     * Rows whose column col equals value ("" and "" give every row): pinned rows (stick "1")
     * first, each group in SQLCreate's order. Never null.
     */
    public ArrayList<CompileData> OvertimeSqlGain(SQLCreate sqlCreate, String col, String value) {
        ArrayList<CompileData> sticks = new ArrayList<>();
        ArrayList<CompileData> others = new ArrayList<>();
        Cursor cursor = sqlCreate.Cookselect("Compile", col, value);
        // A null cursor gives an empty list, not null.
        if (cursor == null) {
            return others;
        }
        try {
            while (cursor.moveToNext()) {
                CompileData data = read(cursor);
                // Only the exact text "1" pins a row; null, "0" or anything else goes with the
                // other rows.
                if ("1".equals(data.stick)) {
                    sticks.add(data);
                } else {
                    others.add(data);
                }
            }
        } finally {
            // Closed in finally so a read error still releases the cursor.
            cursor.close();
        }
        // Rows A(0), B(1), C(0), D(1) come back as B, D, A, C.
        sticks.addAll(others);
        return sticks;
    }

    /**
     * One row as SQLCreate.queryData reads it, with the upgrade defaults for columns an old
     * database lacks.
     */
    private static CompileData read(Cursor cursor) {
        CompileData data = new CompileData();
        // These eight columns are read without a -1 check, so the table must have them.
        data.compileid = cursor.getInt(cursor.getColumnIndex("compileid"));
        data.headline = cursor.getString(cursor.getColumnIndex("headline"));
        data.type = cursor.getString(cursor.getColumnIndex("type"));
        data.bgcolor = cursor.getString(cursor.getColumnIndex("bgcolor"));
        data.date = cursor.getString(cursor.getColumnIndex("date"));
        data.stick = cursor.getString(cursor.getColumnIndex("stick"));
        data.remind = cursor.getString(cursor.getColumnIndex("remind"));
        data.remark = cursor.getString(cursor.getColumnIndex("remark"));
        data.bg_path = string(cursor, "bg_path", "");
        // Without a createDate column every read stamps the current time, so the value differs
        // from one read to the next.
        data.createDate = cursor.getColumnIndex("createDate") != -1
                ? new Date(cursor.getLong(cursor.getColumnIndex("createDate"))) : new Date();
        data.openLock = string(cursor, "openLock", "0");
        data.dateType = string(cursor, "dateType", "0");
        data.textColor = string(cursor, "textColor", "");
        data.bgUrl = string(cursor, "bgUrl", "");
        data.showType = string(cursor, "showType", "");
        return data;
    }

    private static String string(Cursor cursor, String column, String def) {
        int index = cursor.getColumnIndex(column);
        // A missing column gives def, but a present column holding SQL NULL gives null, not def.
        return index == -1 ? def : cursor.getString(index);
    }
}
