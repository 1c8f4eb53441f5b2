/*
 * Draws a translucent circle that grows from the view's center as progress rises, and gives
 * subclasses helpers to paint a white lower band notched around that circle and to scale sizes by
 * screen height. start() runs a 500 ms animator that takes progress from 0 to 0.76 through
 * scaleProperty, and each setProgress call invalidates. reset() sets progress back to 0. onMeasure
 * must run before drawing, because it sets the sizes and center that the drawing code reads.
 */
package com.dralera.android.navigationpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.util.Property;

public class NavigationView extends View
{
	protected float progress;
	
	protected Paint paint;
	
	protected int centerX;
	protected int centerY;
	protected int viewWidth;
	protected int viewHeight;
	
	/**
	 * An extra factor that scaleBitmap applies to every bitmap, on top of the screen-height
	 * scaling.
	 */
	protected float scaleFactor = 0.66f;
	protected Property<NavigationView, Float> scaleProperty;
	protected ObjectAnimator animator;
	
	private Path path;
	
	private RectF bounds;
	
	private int screenWidth;
	private int screenHeight;
	
	
	public NavigationView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		this.scaleProperty = new Property<NavigationView, Float> (Float.class, "scale")
		{
			@Override
			public Float get(NavigationView object) {
				return object.getProgress();
			}

			@Override
			public void set(NavigationView object, Float value) {
				object.setProgress(value);
			}
		};
		
		// Progress stops at 0.76, so the circle's radius tops out at 0.76 of half the view width.
		this.animator = ObjectAnimator.ofFloat(this, this.scaleProperty, new float[] {0, 0.76f});
		this.animator.setDuration(500);
		this.animator.setInterpolator(new DecelerateInterpolator());
		
		this.path = new Path();
		this.bounds = new RectF();
		
		this.paint.setFilterBitmap(true);
		
		// scaleToScreen uses the screen's size rather than the view's, so bitmap sizes do not
		// depend on layout.
		this.screenWidth = getResources().getDisplayMetrics().widthPixels;
		this.screenHeight = getResources().getDisplayMetrics().heightPixels;
	}
	
	public NavigationView(Context context, AttributeSet attrs)
	{
        this(context, attrs, 0);
    }

	public final void setProgress(float progress)
	{
		this.progress = progress;
		invalidate();
	}
	
	public final float getProgress()
	{
		return this.progress;
	}
	
	
	public void start()
	{
		this.animator.start();
	}
	
	public void reset()
	{
		setProgress(0);
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		

		this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		
		this.centerX = this.viewWidth / 2;
		this.centerY = this.viewHeight / 2;
	}
	
	@Override
	public void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		
		// Alpha follows progress; at the end value 0.76, (int)(255*0.76) = 193 is shifted into the
		// top byte and ORed with the RGB below.
		int alpha = (int) (255 * progress) << 24;
		int color = 0x00c1ff | alpha;
		paint.setColor(color);
		
		// A radius of centerX*progress would span the full width at progress 1.
		canvas.drawCircle(this.centerX, this.centerY, this.centerX * progress, paint);
	}


	// fills the lower half white, leaving a semicircular notch around the center circle
	protected final void drawBackground(Canvas canvas)
	{
		this.path.reset();
		this.bounds.left = centerX - centerX * progress;
		this.bounds.top = centerY - centerX * progress;
		this.bounds.bottom = centerY + centerX * progress;
		this.bounds.right = centerX + centerX * progress;
		this.path.moveTo(0, centerY);
		this.path.lineTo(centerX - centerX * progress, centerY);
		// Starts at the circle's left point and sweeps -180 degrees through its bottom (y grows
		// downward) to its right point. The band's top edge therefore dips around the lower half
		// of the circle.
		this.path.arcTo(this.bounds, 180, -180);
		this.path.lineTo(viewWidth, centerY);
		this.path.lineTo(viewWidth, viewHeight);
		this.path.lineTo(0, viewHeight);
		this.path.close();
		// Sets the whole color, alpha included, so code that draws after this must set its own
		// alpha.
		this.paint.setColor(0xffffffff);
		canvas.drawPath(this.path, paint);
	}
	
	
	
    
    protected final float scaleToScreen(float value)
    {
    	// For example, on a screen 1920 pixels high, scaleToScreen(40) = 40/1184*1920, about 64.9.
    	return value / 1184 * screenHeight;
    }
    
    protected final Bitmap scaleBitmap(Bitmap bitmap)
    {
    	// On that screen a 300x200 bitmap becomes (int)scaleToScreen(198) = 321 by
    	// (int)scaleToScreen(132) = 214 pixels, with filtering.
    	return Bitmap.createScaledBitmap(bitmap, 
    			(int)scaleToScreen(bitmap.getWidth() * scaleFactor), 
    			(int)scaleToScreen(bitmap.getHeight() * scaleFactor), 
    			true);
    }
}
