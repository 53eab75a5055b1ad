// Stand-in helper for the maker's pages (not rebuilt): a page built in code that shows the page's name and the extras
// it was started with. Nothing is bought, signed in or sent.
package com.snmi.baselibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class StandInPage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder(getClass().getSimpleName());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append('\n').append(key).append(" = ").append(extras.get(key));
            }
        }
        TextView tv = new TextView(this);
        tv.setText(text);
        setContentView(tv);
    }
}
