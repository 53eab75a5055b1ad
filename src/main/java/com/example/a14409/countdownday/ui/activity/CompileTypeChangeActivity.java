/*
 * Shows the categories and returns the chosen one to the caller. start puts the caller's current
 * text in the intent. processLogic marks that text in the select color and adds one 48dp row per
 * CompileType below the fixed entry. A tap on a row or on the fixed entry calls back, which sets
 * RESULT_OK and closes. compile_type_dis and the back arrow close with no result, so the caller
 * sees a cancel.
 */
package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.entity.original.CompileType;
import com.example.a14409.countdownday.utils.DPUtil;

/**
 * 选择分类. Answers RESULT_OK with "text": a CompileType name, or "倒计时" for "全部". The text of
 * the caller's TextView comes in as "text" and is shown selected.
 */
public class CompileTypeChangeActivity extends BaseActivity {

    @BindView(R.id.compile_type_dis)
    View dis;
    @BindView(R.id.type_select_space)
    LinearLayout space;
    @BindView(R.id.finish_head)
    View mHeadFinish;
    @BindView(R.id.head_title)
    TextView mHeadTitle;
    @BindView(R.id.head_save)
    TextView mHeadSave;
    @BindView(R.id.type_select_all)
    TextView selectTitile;

    /**
     * Both overloads send the same extra; this one routes the result to the fragment's own
     * onActivityResult.
     */
    public static void start(Fragment fragment, TextView textView, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), CompileTypeChangeActivity.class);
        intent.putExtra("text", textView.getText().toString());
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, TextView textView, int requestCode) {
        Intent intent = new Intent(activity, CompileTypeChangeActivity.class);
        intent.putExtra("text", textView.getText().toString());
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_compile_type_change;
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mHeadTitle.setText("选择分类");
        mHeadSave.setVisibility(View.GONE);
        String current = getIntent().getStringExtra("text");
        // The fixed entry counts as current when the caller shows 倒计时, which is the text this
        // entry answers with.
        markSelected(selectTitile, "倒计时".equals(current));
        for (CompileType compileType : CompileType.values()) {
            // Declared final so the click listener can capture it; each row answers with its own
            // name.
            final String name = compileType.getName();
            TextView textView = new TextView(this);
            // The 48dp height is converted to pixels for the screen's density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPUtil.dip2px(this, 48));
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            textView.setText(name);
            // Only an exact text match is marked; caller text that names no type leaves every
            // generated row plain.
            markSelected(textView, name.equals(current));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back(name);
                }
            });
            space.addView(textView);
        }
    }

    private void markSelected(TextView textView, boolean selected) {
        textView.setTextColor(getResources().getColor(selected ? R.color.color_tab_select : R.color.black2));
    }

    @Override
    protected void setListener() {
        selectTitile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back("倒计时");
            }
        });
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        dis.setOnClickListener(cancel);
        mHeadFinish.setOnClickListener(cancel);
    }

    private void back(String text) {
        // The caller reads the answer under "text", the same key the start methods used for the
        // input.
        setResult(RESULT_OK, new Intent().putExtra("text", text));
        finish();
    }
}
