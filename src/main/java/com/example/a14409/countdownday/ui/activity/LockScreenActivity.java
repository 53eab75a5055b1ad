/*
 * Shows one countdown row over the lock screen, counted and colored the way the list and detail
 * screens do it. A tap on the screen hands the row on to the main screen, and the close button
 * simply finishes.
 */
package com.example.a14409.countdownday.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.utils.Utils;

/**
 * The lock-screen countdown LockService opens on screen-off for the row it hands as "CompileData". A tap
 * hands the row to MainActivity2 ("from" = "lock"), which opens its detail; 关闭 just closes.
 */
public class LockScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before the content is set so the window can appear over the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_lock_screen);
        // The extra must be present: its fields are read right away with no null check.
        final CompileData data = (CompileData) getIntent().getSerializableExtra("CompileData");
        // Counted as the list counts it.
        String passedDays = Utils.dateDiffOut(data.date, data.showType);
        // Any text other than "0" counts as passed: "12" shows 已过去 and 12天, while "0" switches to
        // the days-left count from dateDiff with 还有.
        boolean passed = !"0".equals(passedDays);
        TextView title = findViewById(R.id.lock_title);
        TextView state = findViewById(R.id.lock_state);
        TextView day = findViewById(R.id.lock_day);
        TextView date = findViewById(R.id.lock_date);
        title.setText(data.headline);
        state.setText(passed ? "已过去" : "还有");
        day.setText((passed ? passedDays : Utils.dateDiff(data.date, data.showType)) + "天");
        date.setText(data.date);

        ImageView bg = findViewById(R.id.lock_bg);
        if (!TextUtils.isEmpty(data.bgUrl)) {
            Glide.with(this).load(data.bgUrl).into(bg);
        }
        // A null or unparseable bgcolor falls back to white instead of crashing; the Glide image,
        // if any, draws over this color.
        try {
            bg.setBackgroundColor(Color.parseColor(data.bgcolor));
        } catch (Exception e) {
            bg.setBackgroundColor(Color.WHITE);
        }
        if (!TextUtils.isEmpty(data.textColor)) {
            // textColor holds a decimal ARGB int, not a #hex string, so "-1" is opaque white; a
            // non-numeric value throws.
            int color = Integer.parseInt(data.textColor);
            for (TextView tv : new TextView[]{title, state, day, date}) {
                tv.setTextColor(color);
            }
        }

        findViewById(R.id.lock_root).setOnClickListener(v -> {
            // The row travels through preferences, not intent extras, because MainActivity2 is
            // started with an empty intent.
            SPStaticUtils.put("from", "lock");
            SPStaticUtils.put("compileId", String.valueOf(data.compileid));
            startActivity(new Intent(this, MainActivity2.class));
            finish();
        });
        findViewById(R.id.lock_close).setOnClickListener(v -> finish());
    }
}
