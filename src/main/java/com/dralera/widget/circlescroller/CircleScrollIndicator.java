/*
 * Draws a row of page dots, filling the current page's dot with the tint colour and the others
 * with the background colour. The page count comes from the scroll view's adapter when
 * setCircleScrollView is called. That call also installs a ScrollViewPageListener, which later
 * updates pageCount and currentPage and asks for a new layout or redraw. Measurement sizes the
 * view to fit exactly the dots plus padding, and drawing uses the height recorded in onSizeChanged
 * to centre the dots vertically.
 */
package com.dralera.widget.circlescroller;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.dralera.widget.Styleable;
import com.dralera.widget.support.OnPageChangeListener;

public class CircleScrollIndicator extends View {
    private int width,height,centerX,centerY;
    private int tintColor,backgroundColor; // 设置颜色
    private Paint paint;
    private OnPageChangeListener pageListener = new IndicatorPageListener(this);
    /**
     * Package-private so the page listeners can write these directly before calling requestLayout
     * or invalidate.
     */
    int pageCount,scrollOffset,circleSize,circleGap;
    int currentPage;//当前页，0开始
    public CircleScrollIndicator(Context context) {
        this(context,null);
    }

    public CircleScrollIndicator(Context context, AttributeSet attrs) {
       this(context,attrs,0);
    }

    public CircleScrollIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Colours default to white for the current dot and gray for the rest, and sizes to 6dp
        // dots with 8dp gaps, unless overridden in XML.
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.CircleScrollIndicator);
        tintColor = ta.getColor(Styleable.CircleScrollIndicator_tintColor, Color.WHITE);
        backgroundColor = ta.getColor(Styleable.CircleScrollIndicator_backgroundColor, Color.GRAY);
            // 默认值设置为6dp
        circleSize = ta.getDimensionPixelSize(Styleable.CircleScrollIndicator_circleSize,
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,context.getResources().getDisplayMetrics()));
        circleGap = ta.getDimensionPixelSize(Styleable.CircleScrollIndicator_circleGap,
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,context.getResources().getDisplayMetrics()));

        ta.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);// 抗锯齿
    }


    /**
     * Reads the count once and registers a listener on the scroll view; the listener replaces any
     * page listener the view held before, and later count changes reach the indicator through it.
     * A null view, or a view without an adapter, leaves pageCount unchanged.
     */
    public void setCircleScrollView(CircleScrollView scrollView){
        if(null != scrollView) {
            Log.d("circleScrollView", "exists");
            if(scrollView.getAdapter() != null) {
                int count = scrollView.getAdapter().getCount();
                Log.d("cout","count"+count);
                // Only a changed count needs a new layout, because the measured width depends on
                // pageCount.
                if (count != pageCount) {
                    pageCount = count;
                    requestLayout();
                }
            }
            scrollView.setOnPageChangeListener(new ScrollViewPageListener(this,scrollView));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;
        // With no pages the view measures 0x0 whatever the parent allows.
        if(pageCount != 0){
            width = pageCount * circleSize + (pageCount-1) * circleGap + getPaddingLeft() + getPaddingRight();
            height = circleSize + getPaddingTop() + getPaddingBottom();

            switch (widthSpecMode){
                case MeasureSpec.AT_MOST:
                    width = widthSpecSize < width ? widthSpecSize:width;
                    break;
                case MeasureSpec.EXACTLY:
                    width = widthSpecSize;
                    break;
                case MeasureSpec.UNSPECIFIED:
                    // do nothing
                    break;
                default:
                    width = 0;
            }
            switch (heightSpecMode){
                case MeasureSpec.AT_MOST:
                    height = heightSpecSize < height ? heightSpecSize : height;
                    break;
                case MeasureSpec.EXACTLY:
                    height = heightSpecSize;
                    break;
                case MeasureSpec.UNSPECIFIED:
                    // do nothing
                    break;
                default:
                    height = 0;
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The height stored here is what onDraw uses for the vertical centre, so it is only valid
        // after the first size change.
        width = w;
        height = h;
        centerX = width / 2;
        centerY = height / 2;
    }
    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);

        // A single page draws nothing, so the dots only appear when there is something to switch
        // between.
        if(pageCount > 1){
            for (int i=0; i<pageCount; i++)
            {
                if(i == currentPage){
                    paint.setColor(tintColor);
                }else{
                    paint.setColor(backgroundColor);
                }
                // Centre x is circleSize/2 + (circleSize+circleGap)*i; with 12px dots and 16px
                // gaps the third dot (i=2) is centred at 6+56 = 62px.
                canvas.drawCircle(circleSize/2 + (circleSize+circleGap)*i, height/2, circleSize/2, paint);
            }
        }
    }

}
