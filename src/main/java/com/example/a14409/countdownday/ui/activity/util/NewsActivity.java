package com.example.a14409.countdownday.ui.activity.util;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 新闻页; only the class is used (HomeWatcherReceiver names it).
 */
public class NewsActivity extends AppCompatActivity {
}
