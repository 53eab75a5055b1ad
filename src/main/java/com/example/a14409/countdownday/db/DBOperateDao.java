/*
 * Stores one row per placed widget id in the table widget of widget.db, through one helper shared
 * per application context. getInstance builds or reuses that helper. insertWidget and deleteWidget
 * change the set of ids, and queryAllWidgetData reads the set back as WidgetBean objects. onCreate
 * builds the table the first time the database is opened.
 */
package com.example.a14409.countdownday.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.a14409.countdownday.widght.WidgetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the ids of the placed home-screen widgets (MyDayWidget) in their own database.
 */
public class DBOperateDao extends SQLiteOpenHelper {
    private static final String TABLE = "widget";
    private static DBOperateDao instance;
    /**
     * Kept so getInstance can tell whether the cached helper belongs to the caller's application
     * context; it is compared by identity, not by equals.
     */
    private final Context appContext;

    private DBOperateDao(Context context) {
        super(context.getApplicationContext(), "widget.db", null, 1);
        appContext = context.getApplicationContext();
    }

    public static synchronized DBOperateDao getInstance(Context context) {
        // A new application (process) gets a new helper.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new DBOperateDao(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // widgetId is the primary key, so each id is stored at most once.
        db.execSQL("CREATE TABLE " + TABLE + " (widgetId INTEGER PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertWidget(int widgetId) {
        ContentValues values = new ContentValues();
        values.put("widgetId", widgetId);
        // CONFLICT_IGNORE turns a repeated insert of a stored id into a no-op instead of an error;
        // inserting 7 twice leaves one row.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteWidget(int widgetId) {
        // Deleting an id that is not stored removes zero rows and raises nothing.
        getWritableDatabase().delete(TABLE, "widgetId = ?", new String[]{String.valueOf(widgetId)});
    }

    public List<WidgetBean> queryAllWidgetData() {
        List<WidgetBean> list = new ArrayList<>();
        // With no selection and no order, the query returns every id in whatever order SQLite
        // gives; an empty table gives an empty list.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"widgetId"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            list.add(new WidgetBean(cursor.getInt(0)));
        }
        cursor.close();
        return list;
    }
}
