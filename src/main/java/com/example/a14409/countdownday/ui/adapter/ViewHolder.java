/*
 * A row holder for adapters that recycle convertView rows. get builds a holder and inflates the
 * layout when no view is given, and tags the root view with the holder. When a recycled view comes
 * back, get takes the holder from the tag and only updates its position. getView caches child
 * lookups by id in a SparseArray. The setters build on getView and return the holder so calls can
 * be chained.
 */
package com.example.a14409.countdownday.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.a14409.countdownday.utils.ImageSelectTool;

public class ViewHolder {

    /**
     * Maps a view id to the child found for it, so findViewById runs once per id per row.
     */
    private final SparseArray<View> mViews;

    private int mPosition;
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId,
                       int position) {
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        // Passing the parent with attachToRoot false lets the root take layout params from the
        // parent without being added to it.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,false);
        // The tag is what lets get recover this holder when the same root view comes back as
        // convertView.
        mConvertView.setTag(this);
    }

    /**
     * 获取一个ViewHodler
     */
    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {

        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // convertView must come from this class, or the cast throws ClassCastException. layoutId
        // is ignored on reuse, so a recycled view keeps whatever layout it was built with.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    /***
     * 获取整个item的View视图
     */
    public View getConvertView() {
        return mConvertView;
    }

    /***
     * 获取item中指定id的View，并缓存
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException in
        // the caller, not here.
        return (T) view;
    }

    /**
     * 设置TextView的内容
     */
    public ViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * 设置ImageView的内容（id）
     */
    public ViewHolder setImageResource(int viewId, int imageResId) {
        ImageView imageview = getView(viewId);
        imageview.setImageResource(imageResId);
        return this;
    }
    /**
     * 设置ImageView的内容（bitmap）
     */
    public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView imageview = getView(viewId);
        imageview.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 设置ImageView的内容（url）
     */
    public ViewHolder setImageByUrl(int viewId, String url) {
        // Loading is handed to the ImageSelectTool instance obtained with LIFO ordering, and the
        // image goes into the ImageView with the given id.
        ImageSelectTool.Type type=ImageSelectTool.Type.LIFO;
        ImageSelectTool.getInstance(3,type).
                loadImage(url, (ImageView) getView(viewId));
        return this;
    }

    /**
     * 获取当前item在列表中的位置
     */
    public int getPosition() {
        return mPosition;
    }

}
