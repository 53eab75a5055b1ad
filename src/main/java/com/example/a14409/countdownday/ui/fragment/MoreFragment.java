/*
 * Builds the more page from fragment_more: a clean-mode switch and four rows. The switch starts
 * from the stored clean_mode_open flag, and each flip stores the new value, reports it and posts
 * clean_mode_change on the default EventBus. The agreement and privacy rows open their page only
 * inside the runnable handed to CommonPrivacyPolicyDialog.ReqLink. The feedback and settings rows
 * start their activities directly.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.ui.activity.HomeSettingActivity;
import com.snmi.baselibrary.utils.ApiUtils;
import com.snmi.baselibrary.utils.CommonUtils;
import com.snmi.baselibrary.view.CommonPrivacyPolicyDialog;
import com.snmi.snmi_sugg.SuggestionActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The "more" tab (also shown by MoreActivity): clean mode, user agreement, privacy policy,
 * feedback and settings.
 */
public class MoreFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        SwitchCompat swCleanMode = view.findViewById(R.id.sw_clean_mode);
        // The stored value is set before the listener is attached, so restoring it does not store,
        // report or post again.
        swCleanMode.setChecked(SPStaticUtils.getBoolean("clean_mode_open"));
        // MainActivity2 shows or hides its tabs and buttons from the stored value on this message.
        swCleanMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPStaticUtils.put("clean_mode_open", isChecked);
                // The report name carries the new state, e.g. btn_clean_mode_true when the switch
                // is turned on.
                ApiUtils.report("btn_clean_mode_" + isChecked);
                EventBus.getDefault().post(new EventMessage("clean_mode_change"));
            }
        });
        view.findViewById(R.id.tv_more_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page opens only when ReqLink runs this runnable, not at the moment of the
                // tap. The title string passed to startPrivacyActivity is the only difference
                // between this row and the privacy row.
                CommonPrivacyPolicyDialog.ReqLink(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.startPrivacyActivity(getActivity(), "用户协议");
                    }
                });
            }
        });
        view.findViewById(R.id.tv_more_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonPrivacyPolicyDialog.ReqLink(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.startPrivacyActivity(getActivity(), "隐私政策");
                    }
                });
            }
        });
        view.findViewById(R.id.tv_more_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SuggestionActivity.class));
            }
        });
        view.findViewById(R.id.tv_more_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HomeSettingActivity.class));
            }
        });
        return view;
    }
}
