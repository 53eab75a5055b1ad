/*
 * Hosts two date tools in one screen and swaps between them. The content frame shows a DateFrament
 * at start, and the getDate and getDays radio buttons each replace it with a fresh DateFrament or
 * DayFragment. The back arrow closes the screen. Layout, setup and listeners come in through the
 * BaseActivity hooks, while the views are bound by ButterKnife in onCreate, so they must be bound
 * before loadViewLayout or setListener touch them.
 */
package com.example.a14409.countdownday.ui.activity.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.ui.fragment.DateFrament;
import com.example.a14409.countdownday.ui.fragment.DayFragment;

public class DateComputeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.getDate)
    RadioButton getDate;
    @BindView(R.id.getDays)
    RadioButton getDays;
    @BindView(R.id.content)
    FrameLayout content;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private DateFrament dateFrament;
    private DayFragment dayFragment;

    @Override
    protected void loadViewLayout() {

        // Kept in a field because onViewClicked reuses it for every later swap, so tab taps depend
        // on this having run first.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is in the content frame before adding the new one, so
        // only one tool is shown at a time.
        transaction.replace(R.id.content, new DateFrament());
        transaction.commit();
        // Checks the matching radio button so the tabs agree with the fragment just shown.
        getDate.setChecked(true);
    }

    @Override
    protected void setListener() {
        back.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each tab tap builds a new fragment instance, so anything entered in the previous one is
     * dropped when switching, and tapping the tab already shown rebuilds it too.
     */
    @OnClick({R.id.back, R.id.getDate, R.id.getDays})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getDate:
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content, new DateFrament());
                transaction.commit();
                break;
            case R.id.getDays:
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content, new DayFragment());
                transaction.commit();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // setListener also wires back to this method, and it closes the screen just as
        // onViewClicked does, so the result is the same whichever listener holds the click.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_date_compute;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

}
