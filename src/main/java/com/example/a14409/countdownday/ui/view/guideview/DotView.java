/*
 * Draws a filled, anti-aliased circle whose colour is set from outside, used by GuideManager as a
 * page-indicator dot. onMeasure uses the parent's size only when it is exact and otherwise falls
 * back to a 20 dp square. onDraw centres the circle in the measured box, with a radius of half the
 * measured width.
 */
package com.example.a14409.countdownday.ui.view.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.example.a14409.countdownday.utils.DPUtil;

public class DotView extends View  {
    private int defaultWidth= DPUtil.dip2px(getContext(),20);
    private int defaultHeight= DPUtil.dip2px(getContext(),20);
    private Paint paint;

    public DotView(Context context) {
        this(context,null);
    }
    public DotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }
    public DotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // The starting colour has alpha 0, so the dot stays invisible until setDotColor gives it
        // an opaque colour.
        paint.setColor(Color.argb(0,98,150,213));

    }
    public void setDotColor(int color){
        paint.setColor(color);
        // postInvalidate asks for a redraw with the new paint colour, and it may be called from
        // any thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int realWidth, realHeight;
        // AT_MOST and UNSPECIFIED both fall back to the default. A dot given fixed 10 dp layout
        // params receives an EXACTLY spec and measures 10 dp.
        realWidth = widthMode != MeasureSpec.EXACTLY ? defaultWidth : widthSize;
        realHeight = heightMode != MeasureSpec.EXACTLY ? defaultHeight : heightSize;
        setMeasuredDimension(realWidth,realHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a 10 by 10 pixel dot this gives radius 5, centred at (5, 5).
        int radius=getMeasuredWidth()/2;
        canvas.drawCircle(getMeasuredWidth()/2,getMeasuredHeight()/2,radius,paint);
    }
}
