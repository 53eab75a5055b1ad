/*
 * onUpdate records each widget id and draws it, onDeleted forgets ids, and the static
 * updateAppWidget lets other code redraw any one id. Each draw reads every Compile row in
 * pinned-first order and takes the first that is not a count-up (正计时) row and still has days left.
 * That row's headline and day text fill the layout; with no such row the empty-state strings do.
 */
package com.example.a14409.countdownday.widght;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.db.DBOperateDao;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.activity.SplashNewActivity;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SqlGain;
import com.example.a14409.countdownday.utils.Utils;

/**
 * Home-screen widget: the first countdown still to come (title and days), or a prompt to create
 * one; a tap opens the app. The placed widget ids are kept in DBOperateDao so the list screens can
 * redraw every widget after a change.
 */
public class MyDayWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            DBOperateDao.getInstance(context).insertWidget(appWidgetId);
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            DBOperateDao.getInstance(context).deleteWidget(appWidgetId);
        }
    }

    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_my_day);
        CompileData countDown = null;
        // "" and "" select every row, pinned first, so a pinned future countdown wins over an
        // earlier unpinned one.
        for (CompileData data : SqlGain.getSqlGain().OvertimeSqlGain(new SQLCreate(context, "Compile"), "", "")) {
            // Also stores the text on the row; with showType YEAR_AND_DAY and more than a year to
            // go it reads "N年M" and goes into the days string as is.
            data.remindDay = Utils.dateDiff(data.date, data.showType);
            // "0" means the day has come or passed.
            if (!"正计时".equals(data.type) && !"0".equals(data.remindDay)) {
                // Only the first match is shown; break skips the rest.
                countDown = data;
                break;
            }
        }
        if (countDown != null) {
            views.setTextViewText(R.id.widget_title, countDown.headline);
            views.setTextViewText(R.id.widget_days, context.getString(R.string.widget_days, countDown.remindDay));
        } else {
            views.setTextViewText(R.id.widget_title, context.getString(R.string.widget_empty_title));
            views.setTextViewText(R.id.widget_days, context.getString(R.string.widget_empty_tip));
        }
        Intent intent = new Intent(context, SplashNewActivity.class);
        // Request code 0 and the same intent for every widget, so all widgets share one
        // PendingIntent.
        views.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getActivity(context, 0, intent, 0));
        // Replaces this widget's whole view with the one built here.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
