/*
 * Draws one dot per page in a row, with the selected page's dot in tintColor and the rest in
 * backgroundColor. Dot diameter and gap come from styled attributes, defaulting to 6dp and 8dp.
 * setTotalCount changes the count and requests layout because the measured width depends on it,
 * while setCurrentSelection only redraws. Nothing is drawn for fewer than two pages.
 */
package com.dralera.widget.circlescrollerv2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dralera.widget.R;

public class PagingIndicator extends View {

    private int centerX, centerY;

    private int totalWidth;
    private int pageCount;
    private int currentOffset;

    private int selectedIndex;

    private Paint paint;

    private int width;
    private int height;
    private int tintColor;
    private int backgroundColor;
    private int circleSize;
    private int circleGap;

    public PagingIndicator(Context context) {
        this(context, null);
    }

    public PagingIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagingIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleScrollIndicator);
        tintColor = a.getColor(R.styleable.CircleScrollIndicator_tintColor, Color.WHITE);
        backgroundColor = a.getColor(R.styleable.CircleScrollIndicator_backgroundColor, Color.GRAY);
        circleSize = a.getDimensionPixelSize(R.styleable.CircleScrollIndicator_circleSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics()));
        circleGap = a.getDimensionPixelSize(R.styleable.CircleScrollIndicator_circleGap,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics()));
        // The TypedArray is recycled once all four attributes are read.
        a.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setCurrentSelection(int index) {
        currentOffset = index * (circleSize + circleGap);
        selectedIndex = index;
        invalidate();
    }

    public void setTotalCount(int count) {
        pageCount = count;
        totalWidth = count * circleSize + (count - 1) * circleGap;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width;
        int height;

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSite = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // With no pages the view measures to zero in both dimensions, whatever the specs say.
        if (pageCount == 0) {
            width = 0;
            height = 0;
        } else {
            // Wanted width is all dots plus gaps plus horizontal padding: 5 pages of 12 px with 16
            // px gaps and 4 px padding on each side give 60 + 64 + 8 = 132.
            width = pageCount * circleSize + (pageCount - 1) * circleGap + getPaddingLeft() + getPaddingRight();
            // Height is one dot plus vertical padding.
            height = circleSize + getPaddingTop() + getPaddingBottom();
            switch (widthMode) {
                case MeasureSpec.EXACTLY:
                    width = widthSite;
                    break;
                case MeasureSpec.AT_MOST:
                    // AT_MOST caps the wanted size, so a limit of 100 turns 132 into 100, while
                    // UNSPECIFIED keeps 132.
                    width = widthSite < width ? widthSite : width;
                    break;
                case MeasureSpec.UNSPECIFIED:
                    break;
                default:
                    width = 0;
            }

            switch (heightMode) {
                case MeasureSpec.EXACTLY:
                    height = heightSize;
                    break;
                case MeasureSpec.AT_MOST:
                    height = heightSize < height ? heightSize : height;
                    break;
                case MeasureSpec.UNSPECIFIED:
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
        // Size is cached here because onDraw uses height to centre the dots vertically.
        this.width = w;
        this.height = h;
        centerX = this.width / 2;
        centerY = this.height / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (pageCount > 1) {
            for (int i = 0; i < pageCount; i++) {
                // selectedIndex is compared as is, so an index outside 0 to pageCount − 1 leaves
                // every dot in backgroundColor.
                if (i == selectedIndex) {
                    paint.setColor(tintColor);
                } else {
                    paint.setColor(backgroundColor);
                }
                // Dot i is centred at circleSize/2 + i·(circleSize + circleGap) from the view's
                // left edge; with size 12 and gap 16, dot 2 sits at 6 + 56 = 62.
                canvas.drawCircle(circleSize / 2 + i * (circleSize + circleGap), height / 2, circleSize / 2, paint);
            }
        }
    }
}
