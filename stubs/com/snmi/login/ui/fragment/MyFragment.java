// Stand-in for the maker's "mine" tab (not rebuilt): a view built in code that lists the arguments
// it was made with, and one menu line (the menu title) whose tap calls OnCustomMenuClick(menu title).
package com.snmi.login.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Lists the six string arguments as key = value lines, followed by one tappable line that shows
 * menuTitle. A tap on that line passes the title to the listener given to newInstance. No other
 * part of a profile page is built.
 */
public class MyFragment extends Fragment {

    public interface OnCustomMenuClick {
        void OnCustomMenuClick(String menu);
    }

    private static final String[] KEYS = {"kfNumber", "user_WxAppid", "AuthSDKInfoStr", "className1", "className2", "menuTitle"};

    private OnCustomMenuClick onCustomMenuClick;

    public static MyFragment newInstance(String kfNumber, String wxAppId, String oneLogin, String className1,
                                         String className2, String menuTitle, OnCustomMenuClick onCustomMenuClick) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        String[] values = {kfNumber, wxAppId, oneLogin, className1, className2, menuTitle};
        for (int i = 0; i < KEYS.length; i++) {
            args.putString(KEYS[i], values[i]);
        }
        fragment.setArguments(args);
        fragment.onCustomMenuClick = onCustomMenuClick;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        StringBuilder text = new StringBuilder("MyFragment");
        for (String key : KEYS) {
            text.append('\n').append(key).append(" = ").append(args.getString(key));
        }
        TextView info = new TextView(getContext());
        info.setText(text);
        root.addView(info);
        final String menuTitle = args.getString("menuTitle");
        TextView menu = new TextView(getContext());
        menu.setText(menuTitle);
        menu.setPadding(0, 32, 0, 32);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustomMenuClick != null) {
                    onCustomMenuClick.OnCustomMenuClick(menuTitle);
                }
            }
        });
        root.addView(menu);
        return root;
    }
}
