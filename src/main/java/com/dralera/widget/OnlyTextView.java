/*
 * A custom View that draws one string with a TextPaint and nothing else. Colour, size, text and an
 * optional asset font come from XML attributes when the view is built, and applyPaint pushes them
 * into the paint. onDraw renders the current text centred horizontally on the bottom padding line.
 */
package com.dralera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.telvivia.tifenapp.Styleable;

/**
 * A view that draws only its text, centred horizontally.
 */
public class OnlyTextView extends View {
    private String text;
    private int textColor;
    private float textSize;
    private TextPaint paint;
    private Typeface typeface;

    public OnlyTextView(Context context) {
        super(context);
        applyAttributes(null, 0);
    }

    public OnlyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public OnlyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs, defStyle);
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {
        // attrs is null for the code-only constructor, and then every value falls back to its
        // default.
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.OnlyTextView, defStyle, 0);

        textColor = a.getColor(Styleable.OnlyTextView_otTextColor, Color.BLACK);
        // The default size is 16sp converted to pixels, e.g. 32px at a font scale of 2.
        textSize = a.getDimension(Styleable.OnlyTextView_otTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0f, getResources()
            .getDisplayMetrics()));
        text = a.getString(Styleable.OnlyTextView_otText);
        String fontName = a.getString(Styleable.OnlyTextView_otFont);

        // Assets are not loaded in the layout editor, so the preview uses the default typeface.
        if (fontName != null && !isInEditMode()) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
        }

        // The TypedArray must be recycled once all values are read.
        a.recycle();

        paint = new TextPaint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);

        applyPaint();
    }

    private void applyPaint() {
        paint.setTextSize(textSize);
        paint.setColor(textColor);

        if (typeface != null) {
            paint.setTypeface(typeface);
        }

        postInvalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.text != null) {
            // Centre alignment makes x the middle of the text. y is the baseline, so descenders
            // can fall into the bottom padding.
            canvas.drawText(this.text, getWidth() / 2, getHeight() - getPaddingBottom(), paint);
        }
    }

    public String getText() {
        return text;
    }

    /**
     * The paint is re-applied only to trigger postInvalidate, so that the new text gets drawn.
     */
    public void setText(String text) {
        this.text = text;
        applyPaint();
    }
}
