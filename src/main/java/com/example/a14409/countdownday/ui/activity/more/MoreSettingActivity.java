package com.example.a14409.countdownday.ui.activity.more;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 更多设置页; only the class is used (HomeWatcherReceiver names it).
 */
public class MoreSettingActivity extends AppCompatActivity {
}
