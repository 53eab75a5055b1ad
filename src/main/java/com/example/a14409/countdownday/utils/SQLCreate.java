/*
 * Stores countdown records in the Compile table and wallpaper entries in the WallPaper table of
 * one SQLite database, and keeps device calendar reminders in step with the records. The
 * constructor builds a version-6 open helper: a new database gets both tables at once, and an
 * older one is brought forward one version step at a time. Most methods reopen the shared db
 * field, run one query or write, and close it again. Inserting or updating a record then replaces
 * its calendar events, and deleting one also updates the stored "screen_id" preference.
 */
package com.example.a14409.countdownday.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.entity.original.RemindTimeE;
import com.example.a14409.countdownday.entity.original.SearchOrderE;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.entity.ui.WallPaper;
import com.example.a14409.countdownday.ui.MyApplication;
import com.kyle.calendarprovider.calendar.CalendarEvent;
import com.kyle.calendarprovider.calendar.CalendarProviderManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.xkzhangsan.time.formatter.DateTimeFormatterUtil;

public class SQLCreate {
    /**
     * Shared by every method: most reassign it from the helper and close it before they return,
     * and Cookselect uses it as it stands.
     */
    private SQLiteDatabase db;
    private SQLiteOpenHelper helper;
    /**
     * Serves as the database file name and also as the table name in delete, so delete only works
     * on an instance built with a name that matches a table, such as "Compile".
     */
    private String name;

    /**
     * Opening the database here runs onCreate or onUpgrade as needed; any failure is caught, which
     * leaves db null and makes Cookselect return null.
     */
    public SQLCreate(Context context, String name) {
        this.name = name;
        //创建数据库
        helper = new SQLiteOpenHelper(context, name, null, 6) {

            @Override
            public void onCreate(SQLiteDatabase db) {

                // Each table is created in its own try block, so a failure on Compile still lets
                // WallPaper be created.
                try {
                    db.execSQL("create table Compile(" +
                            "compileid integer primary key autoincrement," +
                            "headline varchar," +
                            "type varchar," +
                            "bgcolor varchar," +
                            "date varchar," +
                            "stick varchar," +
                            "openLock varchar," +
                            "date_type varchar," +
                            "remind varchar," +
                            "remark varchar," +
                            "bg_path TEXT," +
                            "dateType TEXT," +
                            "textColor TEXT," +
                            "bgUrl TEXT," +
                            "showType TEXT," +
                            "createDate INTEGER" +
                            ")");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                try {
                    db.execSQL("create table WallPaper(" +
                            "id integer primary key autoincrement," +
                            "bgUrl TEXT," +
                            "isLock TEXT," +
                            "createDate TEXT" +
                            ")");
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            // Example: going from 3 to 6 calls upDb_Add_One with 3, 4 and 5, which adds dateType,
            // then textColor, bgUrl and showType, then the WallPaper table.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                //oldVersion 原来的版本 newVersion 更新后的版本
                //逐个版本依次升级
                int version = oldVersion;
                while (version < newVersion) {
                    upDb_Add_One(db, version);
                    version += 1;
                }
            }
        };

        try {
            if (helper != null) {
                // The first open of the database is where onCreate or onUpgrade actually runs.
                db = helper.getReadableDatabase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is the version being left, so step N turns a version-N schema into N+1; any
     * other value does nothing. Only step 5 catches its errors, so a failed ALTER TABLE in steps 1
     * to 4 throws out of onUpgrade.
     */
    private void upDb_Add_One(SQLiteDatabase db, int version) {
        if (version == 1) {
            db.execSQL("ALTER TABLE " + "Compile" + " ADD bg_path TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE " + "Compile" + " ADD createDate INTEGER DEFAULT 0");
        } else if (version == 2) {
            db.execSQL("ALTER TABLE " + "Compile" + " ADD openLock TEXT DEFAULT '0'");
        } else if (version == 3) {
            db.execSQL("ALTER TABLE " + "Compile" + " ADD dateType TEXT DEFAULT '0'");
        } else if (version == 4) {
            db.execSQL("ALTER TABLE " + "Compile" + " ADD textColor TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE " + "Compile" + " ADD bgUrl TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE " + "Compile" + " ADD showType TEXT DEFAULT ''");
        } else if (version == 5) {
            // Caught so that an existing WallPaper table does not stop the upgrade from finishing.
            try {
                db.execSQL("create table WallPaper(" +
                        "id integer primary key autoincrement," +
                        "bgUrl TEXT," +
                        "isLock TEXT," +
                        "createDate TEXT" +
                        ")");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Only the value is bound as a parameter. tableName and column are pasted into the SQL
     * text, so they must be table and column names. When the time order is chosen, rows sort by
     * the date text. Otherwise the newest compileid comes first. The caller must close the
     * returned cursor.
     */
    public Cursor Cookselect(String tableName, String column, String value) {
        // The sort order comes from the saved search preference, so the same call can return rows
        // in a different order after the user changes it.
        SearchOrderE order = SearchOrderE.instanceSp();
        String strOrder;
        if (order == SearchOrderE.ORDER_TIME) {
            strOrder = "ORDER BY date";
        } else {
            strOrder = "ORDER BY compileid DESC";
        }
        Cursor cursor = null;
        // When the constructor failed to open the database, no query runs and the caller gets
        // null.
        if (db != null) {
            String sql = "";
            if (TextUtils.isEmpty(column)) {
                sql = String.format("SELECT * FROM %s ", tableName) + strOrder;
                cursor = db.rawQuery(sql, null);
            } else {
                sql = String.format("SELECT * FROM %s  WHERE %s =? ", tableName, column) + strOrder;
                cursor = db.rawQuery(sql, new String[]{value});
            }
        }
        return cursor;
    }

    //删除
    public void delete(String column, CompileData compileData) {
        // Matches rows whose column equals compileData.compileid in the table named by name, then
        // updates the screen id and drops calendar events titled with the headline.
        db = helper.getReadableDatabase();
        db.execSQL("delete from " + name + " where " + column + "=?", new Object[]{compileData.compileid});
        // Runs after the delete, so the record just removed can no longer be chosen as the screen
        // record.
        setNextScreenId();
        removeCalendar(compileData.headline);
    }

    /**
     * Stores in "screen_id" the compileid of the first record in SqlGain's list that has openLock
     * "1" and a non-empty type other than "正计时". If no record matches, the key is removed. It
     * reads through a separate SQLCreate on the "Compile" database.
     */
    public void setNextScreenId() {
        SQLCreate sqlCreate = new SQLCreate(MyApplication.getAppContext(), "Compile");
        SqlGain sqlGain = SqlGain.getSqlGain();
        List<CompileData> compileDataList = sqlGain.OvertimeSqlGain(sqlCreate, "", "");
        boolean setScreenId = false;
        for (CompileData compileData : compileDataList) {
            Log.i("snmitest", "setNextScreenId11" + compileData.toString());
            if (compileData != null && !TextUtils.isEmpty(compileData.openLock) && compileData.openLock.equals("1") &&
                    !TextUtils.isEmpty(compileData.type) && !compileData.type.equals("正计时")) {
                Log.i("snmitest", "setNextScreenId" + compileData.toString());
                SPStaticUtils.put("screen_id", (long) compileData.compileid);
                setScreenId = true;
                break;
            }
        }
        // Clearing the key keeps it from pointing at a record that was deleted or no longer
        // qualifies.
        if (!setScreenId) {
            SPStaticUtils.remove("screen_id");
        }
    }

    /**
     * Removes the calendar events whose title is the given headline; reminders are matched by
     * headline, not by compileid.
     */
    public void removeCalendar(String headline) {
        CalendarProviderManager.deleteCalendar(MyApplication.getAppContext(), headline);
    }

    //插入
    public Long Insert(CompileData compileData) {
        // Writes every Compile column except compileid, which SQLite assigns, then copies that id
        // back into compileData before the reminder is set up.
        db = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("headline", compileData.headline);
        values.put("type", compileData.type);
        values.put("bgcolor", compileData.bgcolor);
        values.put("date", compileData.date);
        values.put("stick", compileData.stick);
        values.put("openLock", compileData.openLock);
        values.put("dateType", compileData.dateType);
        values.put("remind", compileData.remind);
        values.put("remark", compileData.remark);
        values.put("bg_path", compileData.bg_path);
        values.put("textColor", compileData.textColor);
        values.put("bgUrl", compileData.bgUrl);
        values.put("showType", compileData.showType);
        // createDate must be set; a null value throws before anything is written.
        values.put("createDate", compileData.createDate.getTime());
        // SQLiteDatabase.insert returns -1 on failure, and that -1 is also written into
        // compileData.compileid.
        long id = db.insert("Compile", "headline", values);
        compileData.compileid = (int) id;
        // The database is closed before the calendar work, which uses only compileData and
        // preferences.
        db.close();
        insertCalendar(compileData);
        return id;
    }

    /**
     * Does nothing unless the "remind_state" preference is true. It parses date as yyyy-MM-dd and
     * sets the time to 10:00:00. It then adds one calendar event whose timing depends on the saved
     * reminder setting.
     */
    private void insertCalendar(CompileData compileData) {
        boolean remindState = (boolean) SPUtil.get(MyApplication.getAppContext(), "remind_state", false);
        if (!remindState) {
            return;
        }
        // Old events with this headline are removed first, so saving the same record again
        // replaces its reminder instead of adding another.
        removeCalendar(compileData.headline);
        Date targetDate = DateTimeFormatterUtil.parseToDate(compileData.date, "yyyy-MM-dd");
        Calendar calendarTraget = Calendar.getInstance(Locale.CHINA);
        calendarTraget.setTime(targetDate);
        calendarTraget.set(Calendar.HOUR_OF_DAY, 10);
        calendarTraget.set(Calendar.MINUTE, 0);
        calendarTraget.set(Calendar.SECOND, 0);
        // Counts whole days from 10:00 today, where the daily series starts, until 10:00 on the
        // target date: a target three days ahead gives 3 at any time of day.
        long disDay = Long.parseLong(Utils.dateDiff(compileData.date, ""));

        targetDate.setTime(calendarTraget.getTimeInMillis());


        RemindTimeE remindTimeE = RemindTimeE.instanceSp();
        String strRemark = compileData.remark;
        // The event description is the date followed by the remark, or by the type when the remark
        // is empty, or by the headline when both are empty.
        if (TextUtils.isEmpty(strRemark)) {
            strRemark = compileData.type;
        }
        if (TextUtils.isEmpty(strRemark)) {
            strRemark = compileData.headline;
        }
        // Every-day mode starts today at 10:00 and repeats daily disDay + 1 times: with disDay 3
        // that gives four events, today and the next three days, the last on the target date.
        if (remindTimeE == RemindTimeE.DAY_EVERY) {
            Calendar calDayEveryTraget = Calendar.getInstance(Locale.CHINA);
            calDayEveryTraget.set(Calendar.HOUR_OF_DAY, 10);
            calDayEveryTraget.set(Calendar.MINUTE, 0);
            calDayEveryTraget.set(Calendar.SECOND, 0);
            //每天提醒，直到目标日期
            CalendarProviderManager.addCalendarEvent(MyApplication.getAppContext(), new CalendarEvent(compileData.headline, compileData.date + " " + strRemark,
                    "", calDayEveryTraget.getTimeInMillis(), 0, 0, String.format("FREQ=DAILY;COUNT=%d;WKST=SU", disDay + 1)));
        } else {
            // Otherwise one event falls on the target date at 10:00 minus getTime() minutes: if
            // getTime() returns 30, the event is at 09:30.
            CalendarProviderManager.addCalendarEvent(MyApplication.getAppContext(), new CalendarEvent(compileData.headline, compileData.date + " " + strRemark,
                    "", calendarTraget.getTimeInMillis() - ((long) (remindTimeE.getTime()) * 60 * 1000), 0, 0,
                    String.format("FREQ=DAILY;COUNT=%d;WKST=SU", 1)));
        }
    }

    //修改
    public synchronized int updateCompileData(CompileData compileData) {
        // Overwrites every Compile column of the row whose compileid matches, and returns the
        // number of rows changed, 0 if none matched. It then replaces the calendar events for the
        // current headline.
        db = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("headline", compileData.headline);
        values.put("type", compileData.type);
        values.put("bgcolor", compileData.bgcolor);
        values.put("date", compileData.date);
        values.put("stick", compileData.stick);
        values.put("openLock", compileData.openLock);
        values.put("dateType", compileData.dateType);
        values.put("remind", compileData.remind);
        values.put("remark", compileData.remark);
        values.put("bg_path", compileData.bg_path);
        values.put("textColor", compileData.textColor);
        values.put("bgUrl", compileData.bgUrl);
        values.put("showType", compileData.showType);
        values.put("createDate", compileData.createDate.getTime());
        int i = db.update("Compile", values, "compileid=?", new String[]{String.valueOf(compileData.compileid)});
        db.close();
        Log.d("database", "修改成功");
        insertCalendar(compileData);

        return i;
    }

    //按id查询
    public CompileData queryData(long id) {
        // If no row matches, the caller gets this fresh CompileData with its fields left at their
        // defaults, not null.
        CompileData compileData = new CompileData();
        db = helper.getReadableDatabase();
        // Cookselect reads the db field directly, which is why the line above reopens it.
        // Filtering on the primary key yields at most one row.
        Cursor cursor = Cookselect("Compile", "compileid", id + "");
        if (cursor.moveToNext()) {
            compileData.compileid = cursor.getInt(cursor.getColumnIndex("compileid"));
            compileData.headline = cursor.getString(cursor.getColumnIndex("headline"));
            compileData.type = cursor.getString(cursor.getColumnIndex("type"));
            compileData.bgcolor = cursor.getString(cursor.getColumnIndex("bgcolor"));
            compileData.date = cursor.getString(cursor.getColumnIndex("date"));
            compileData.stick = cursor.getString(cursor.getColumnIndex("stick"));
            compileData.remind = cursor.getString(cursor.getColumnIndex("remind"));
            compileData.remark = cursor.getString(cursor.getColumnIndex("remark"));
            // Columns added by upgrades are read only if the cursor has them; otherwise fixed
            // defaults fill in, such as an empty bg_path with the current time as createDate, or
            // openLock "0".
            if (cursor.getColumnIndex("bg_path") != -1) {
                compileData.bg_path = cursor.getString(cursor.getColumnIndex("bg_path"));
                compileData.createDate = new Date(cursor.getLong(cursor.getColumnIndex("createDate")));
            } else {
                compileData.bg_path = "";
                compileData.createDate = new Date();
            }

            if (cursor.getColumnIndex("openLock") != -1) {
                compileData.openLock = cursor.getString(cursor.getColumnIndex("openLock"));
            } else {
                compileData.openLock = "0";
            }
            if (cursor.getColumnIndex("dateType") != -1) {
                compileData.dateType = cursor.getString(cursor.getColumnIndex("dateType"));
            } else {
                compileData.dateType = "0";
            }
            if (cursor.getColumnIndex("textColor") != -1) {
                compileData.textColor = cursor.getString(cursor.getColumnIndex("textColor"));
                compileData.bgUrl = cursor.getString(cursor.getColumnIndex("bgUrl"));
                compileData.showType = cursor.getString(cursor.getColumnIndex("showType"));
            } else {
                compileData.textColor = "";
                compileData.bgUrl = "";
                compileData.showType = "";
            }
        }
        cursor.close();
        db.close();
        return compileData;
    }

    /**
     * Returns the new row id, or -1 if the insert failed; the id is not copied back into
     * wallPaper.
     */
    public Long insertWallPaper(WallPaper wallPaper) {
        db = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("bgUrl", wallPaper.getBgUrl());
        values.put("isLock", wallPaper.getIsLock());
        values.put("createDate", wallPaper.getCreateDate());
        long id = db.insert("WallPaper", "bgUrl", values);
        db.close();
        Log.d("database", "插入成功"+wallPaper.toString());
        return id;
    }

    /**
     * Matches the row by wallPaper.getId() and returns the number of rows changed, 0 when that id
     * does not exist.
     */
    public synchronized int updateWallPaper(WallPaper wallPaper) {
        db = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("bgUrl", wallPaper.getBgUrl());
        values.put("isLock", wallPaper.getIsLock());
        values.put("createDate", wallPaper.getCreateDate());
        int i = db.update("WallPaper", values, "id=?", new String[]{String.valueOf(wallPaper.getId())});
        db.close();
        Log.d("database", "修改成功"+wallPaper.toString());

        return i;
    }

    public WallPaper queryWallPaperById(long id) {
        // A missing id gives an empty WallPaper, not null, so callers cannot tell a miss from a
        // blank row by a null check.
        WallPaper wallPaper = new WallPaper();
        db = helper.getReadableDatabase();
        String sql = String.format("SELECT * FROM %s  WHERE %s =? ", "WallPaper", "id");
        Cursor cursor = db.rawQuery(sql, new String[]{id + ""});
        if (cursor.moveToNext()) {
            wallPaper.setId(cursor.getInt(cursor.getColumnIndex("id")));
            wallPaper.setBgUrl(cursor.getString(cursor.getColumnIndex("bgUrl")));
            wallPaper.setIsLock(cursor.getString(cursor.getColumnIndex("isLock")));
            wallPaper.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
        }
        cursor.close();
        db.close();
        return wallPaper;
    }

    public WallPaper queryWallPaperByUrl(String bgUrl) {
        // Unlike the id lookup, this returns null when no row has the URL; if several rows share
        // it, only the first is returned.
        WallPaper wallPaper = null;
        db = helper.getReadableDatabase();
        String sql = String.format("SELECT * FROM %s  WHERE %s =? ", "WallPaper", "bgUrl");
        Cursor cursor = db.rawQuery(sql, new String[]{bgUrl});
        if (cursor.moveToNext()) {
            wallPaper = new WallPaper();
            wallPaper.setId(cursor.getInt(cursor.getColumnIndex("id")));
            wallPaper.setBgUrl(cursor.getString(cursor.getColumnIndex("bgUrl")));
            wallPaper.setIsLock(cursor.getString(cursor.getColumnIndex("isLock")));
            wallPaper.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
        }
        cursor.close();
        db.close();
        return wallPaper;
    }

    public List<WallPaper> queryWallPaperByIsLock(String isLock) {
        // Returns every row whose isLock text equals the argument, or an empty list when none do.
        List<WallPaper> list = new ArrayList<>();
        db = helper.getReadableDatabase();
        String sql = String.format("SELECT * FROM %s  WHERE %s =? ", "WallPaper", "isLock");
        Cursor cursor = db.rawQuery(sql, new String[]{isLock});
        while (cursor.moveToNext()) {
            WallPaper wallPaper = new WallPaper();
            wallPaper.setId(cursor.getInt(cursor.getColumnIndex("id")));
            wallPaper.setBgUrl(cursor.getString(cursor.getColumnIndex("bgUrl")));
            wallPaper.setIsLock(cursor.getString(cursor.getColumnIndex("isLock")));
            wallPaper.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
            list.add(wallPaper);
        }
        cursor.close();
        db.close();
        return list;
    }

    public List<WallPaper> queryAllWallPaper() {
        // The query has no ORDER BY, so the list order is whatever SQLite returns.
        List<WallPaper> list = new ArrayList<>();
        db = helper.getReadableDatabase();
        String sql = String.format("SELECT * FROM %s ", "WallPaper");
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            WallPaper wallPaper = new WallPaper();
            wallPaper.setId(cursor.getInt(cursor.getColumnIndex("id")));
            wallPaper.setBgUrl(cursor.getString(cursor.getColumnIndex("bgUrl")));
            wallPaper.setIsLock(cursor.getString(cursor.getColumnIndex("isLock")));
            wallPaper.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
            list.add(wallPaper);
        }
        cursor.close();
        db.close();
        return list;
    }


}
