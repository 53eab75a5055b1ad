// Replacement for xskinloader's SkinInflaterFactory.setFactory: no skin attributes are collected.
// It installs AppCompat's own view factory (the activity's delegate) on the activity's inflater, so
// the later AppCompatActivity.onCreate finds it in place and AppCompat inflation keeps working
// (an inflater accepts a factory only once).
package com.wind.me.xskinloader;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

public class SkinInflaterFactory {

    public static void setFactory(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (activity instanceof AppCompatActivity && inflater.getFactory() == null) {
            Object delegate = ((AppCompatActivity) activity).getDelegate();
            if (delegate instanceof LayoutInflater.Factory2) {
                LayoutInflaterCompat.setFactory2(inflater, (LayoutInflater.Factory2) delegate);
            }
        }
    }
}
