// Stand-in for the maker's privacy / user-agreement page (not rebuilt): shows the "title" extra in
// a TextView built in code. No policy text is fetched.
package com.snmi.baselibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PrivacyActivity extends Activity {

    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        tv.setText("PrivacyActivity\n" + getIntent().getStringExtra(EXTRA_TITLE));
        setContentView(tv);
    }
}
