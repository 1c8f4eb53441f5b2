/*
 * Draws one circle centered in the view whose color and size follow a progress value. setProgress
 * stores the value and invalidates, onDraw picks one of three phases from it, and activate sets
 * the color the last phase blends toward. onMeasure must run before drawing, because it derives
 * the center and radius that onDraw reads.
 */
package com.dralera.android.navigationpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleIndicatorView extends View 
{

	private Paint paint;
	
	/**
	 * RGB only, with no alpha byte; onDraw adds full alpha when it uses this directly, and
	 * blendColor adds it when blending.
	 */
	private int inactiveColor = 0xaaaaaa;
	private int activeColor;
	private int radius;
	private int growRadius;
	
	private float progress;
	
	private int width;
	private int height;
	private int centerX;
	private int centerY;
	
	
	public CircleIndicatorView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
	}
	
	public CircleIndicatorView(Context context) 
	{
		this(context, null);
	}

	public CircleIndicatorView(Context context, AttributeSet attrs) 
	{
		this(context, attrs, 0);
	}

	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		this.width = MeasureSpec.getSize(widthMeasureSpec);
		this.height = MeasureSpec.getSize(heightMeasureSpec);
		
		this.centerX = width / 2;
		this.centerY = height / 2;
		
		// Radius is a quarter of the shorter side, so 200x120 gives 30. growRadius equals it, so
		// at progress 1 the last phase draws radius + growRadius*0.9, which is 1.9 times the base
		// size.
		this.radius = width > height ? height / 4 : width / 4;
		
		this.growRadius = radius;
	}
	
	public final void activate()
	{
		// activeColor stays 0 until this runs, and the last phase of onDraw blends toward it.
		this.activeColor = 0xff00c1ff;
		invalidate();
	}
	
	
	
	public final void setProgress(float progress)
	{
		this.progress = progress;
		invalidate();
	}
	
	/**
	 * Blends each channel linearly from color1 toward color2 and returns an opaque color, ignoring
	 * both inputs' alpha. For example, red going from 0xff to 0xaa at ratio 0.5 gives 255 +
	 * (int)(-85*0.5) = 213.
	 */
	private static int blendColor(float ratio, int color1, int color2)
	{
		int red, green, blue;
		
		red = ((color1 >> 16) & 0xff);
		green = ((color1 >> 8) & 0xff);
		blue = (color1 & 0xff);
		
		red += (int) ((((color2 >> 16) & 0xff) - ((color1 >> 16) & 0xff)) * ratio);
		green += (int) ((((color2 >> 8) & 0xff) - ((color1 >> 8) & 0xff)) * ratio);
		blue += (int) ((((color2) & 0xff) - ((color1) & 0xff)) * ratio);
		
		return 0xff000000 | (red << 16) | (green << 8) | blue;
	}
	
	
	@Override
	public void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		
		if (getVisibility() == View.VISIBLE)
		{
			// Up to progress 0.2 the fill moves from white toward the inactive color, up to 0.7 it
			// holds that color, and after 0.7 it blends toward activeColor while the radius grows
			// by growRadius*3*(progress-0.7); progress 0.8 adds 0.3 of growRadius.
			if (this.progress <= 0.2f)
			{
				this.paint.setColor(blendColor(this.progress * 4, 0xffffff, this.inactiveColor));
				canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint);
			}
			else if (this.progress <= 0.7f)
			{
				this.paint.setColor(0xff000000 | this.inactiveColor);
				canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint);
			}
			else
			{
				this.paint.setColor(blendColor(3 * (this.progress - 0.7f), this.inactiveColor, this.activeColor));
				canvas.drawCircle(this.centerX, this.centerY, this.radius + this.growRadius * (this.progress - 0.7f) * 3, this.paint);
			}
		}
	}

}
