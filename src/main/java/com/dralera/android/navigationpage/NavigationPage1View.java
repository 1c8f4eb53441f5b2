/*
 * Animates three stacked page bitmaps rising out of the circle that NavigationView draws. start()
 * runs the inherited progress animation, then posts three animators at 500, 650 and 800 ms, and
 * each animator drives one offset field through a Property whose setter invalidates. onDraw places
 * the bitmaps from the shared progress, centerY and viewWidth plus their own offsets, then paints
 * the base's white lower band over them. reset() returns progress and all offsets to 0.
 */
package com.dralera.android.navigationpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.util.Property;
import com.dralera.lib.R;

public class NavigationPage1View extends NavigationView
{
	private Bitmap page1Bitmap;
	private Bitmap page2Bitmap;
	private Bitmap page3Bitmap;
	private int bitmapWidth;
	private int bitmapHeight;
	
	private Matrix page1Matrix;
	private Matrix page2Matrix;
	private Matrix page3Matrix;
	
	private float offset1;
	private float offset2;
	private float offset3;
	
	
	public NavigationPage1View(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		
		// Field initializers, including animator1's at its declaration, run after super() returns
		// and before this body, so animator1 already exists here; animators 2 and 3 are built
		// below.
		animator1.setDuration(300);
		animator1.setInterpolator(new DecelerateInterpolator());
		
		animator2 = ObjectAnimator.ofFloat(this, transformProperty2, new float[] {0, 1});
		animator2.setDuration(300);
		animator2.setInterpolator(new DecelerateInterpolator());
		
		animator3 = ObjectAnimator.ofFloat(this, transformProperty3, new float[] {0, 1});
		animator3.setDuration(300);
		animator3.setInterpolator(new DecelerateInterpolator());
		
		Bitmap b1 = BitmapFactory.decodeResource(getResources(), R.drawable.inner_page_1);
		Bitmap b2 = BitmapFactory.decodeResource(getResources(), R.drawable.inner_page_2);
		Bitmap b3 = BitmapFactory.decodeResource(getResources(), R.drawable.inner_page_3);
		
		// Only the screen-scaled copies made by the base's scaleBitmap are kept in fields.
		this.page1Bitmap = scaleBitmap(b1);
		this.page2Bitmap = scaleBitmap(b2);
		this.page3Bitmap = scaleBitmap(b3);
		
		this.page1Matrix = new Matrix();
		this.page2Matrix = new Matrix();
		this.page3Matrix = new Matrix();
		
		// onDraw uses page 1's size to center and lift all three pages.
		this.bitmapWidth = this.page1Bitmap.getWidth();
        this.bitmapHeight = this.page1Bitmap.getHeight();
	}
	
	public NavigationPage1View(Context context) 
	{
		this(context, null);
	}
	
	public NavigationPage1View(Context context, AttributeSet attrs)
	{
        this(context, attrs, 0);
    }

	public final void setOffset1(float offset)
	{
		this.offset1 = offset;
		invalidate();
	}
	
	public final void setOffset2(float offset)
	{
		this.offset2 = offset;
		invalidate();
	}
	
	public final void setOffset3(float offset)
	{
		this.offset3 = offset;
		invalidate();
	}


	public final float getOffset1(){return this.offset1;}
	public final float getOffset2(){return this.offset2;}
	public final float getOffset3(){return this.offset3;}
	
	/**
	 * Lets animator1 drive offset1 through setOffset1, so every animation frame invalidates the
	 * view.
	 */
	private Property<NavigationPage1View, Float> transformProperty1 = new Property<NavigationPage1View, Float>(Float.class, "transform1")
	{
		@Override
		public Float get(NavigationPage1View object) {
			return object.getOffset1();
		}

		@Override
		public void set(NavigationPage1View object, Float value) {
			object.setOffset1(value);
		}
	}; 
	
	private Property<NavigationPage1View, Float> transformProperty2 = new Property<NavigationPage1View, Float>(Float.class, "transform2")
	{
		@Override
		public Float get(NavigationPage1View object) {
			return object.getOffset2();
		}

		@Override
		public void set(NavigationPage1View object, Float value) {
			object.setOffset2(value);
		}
	}; 
	
	private Property<NavigationPage1View, Float> transformProperty3 = new Property<NavigationPage1View, Float>(Float.class, "transform3")
	{
		@Override
		public Float get(NavigationPage1View object) {
			return object.getOffset3();
		}

		@Override
		public void set(NavigationPage1View object, Float value) {
			object.setOffset3(value);
		}
	}; 
	
	/**
	 * Runs the offset from 0 to 1; at 1 a page sits one bitmapHeight higher than at 0.
	 */
	ObjectAnimator animator1 = ObjectAnimator.ofFloat(this, transformProperty1, new float[] {0, 1});
	ObjectAnimator animator2;
	ObjectAnimator animator3;
	
	
	@Override
	public final void start()
	{
		super.start();
		
		// A no-argument Handler posts to the calling thread's looper, so start() needs a thread
		// with one. The delays stagger the pages 150 ms apart, starting just as the 500 ms
		// progress animation ends.
		new Handler().postDelayed(new Runnable() {public void run() {animator1.start();}}, 500);
		new Handler().postDelayed(new Runnable() {public void run() {animator2.start();}}, 650);
		new Handler().postDelayed(new Runnable() {public void run() {animator3.start();}}, 800);
	}

	@Override
	public final void reset()
	{
		super.reset();
		
		setOffset1(0);
		setOffset2(0);
		setOffset3(0);
	}

	
	
	@Override
	protected void onDetachedFromWindow() 
	{
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() 
	{
		super.onAttachedToWindow();
		
		// Reloads and rescales all three pages if any of them was recycled, so onDraw can draw
		// them again after the view is reattached.
		if (this.page1Bitmap.isRecycled() || this.page2Bitmap.isRecycled() || this.page3Bitmap.isRecycled())
		{
			Bitmap b1 = BitmapFactory.decodeResource(getResources(), R.drawable.inner_page_1);
			Bitmap b2 = BitmapFactory.decodeResource(getResources(), R.drawable.inner_page_2);
			Bitmap b3 = BitmapFactory.decodeResource(getResources(), R.drawable.inner_page_3);
			
			this.page1Bitmap = scaleBitmap(b1);
			this.page2Bitmap = scaleBitmap(b2);
			this.page3Bitmap = scaleBitmap(b3);
		}
	}
	
	
	@Override
	public void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		
		if ((!this.page1Bitmap.isRecycled()) && (!this.page2Bitmap.isRecycled()) && (!this.page3Bitmap.isRecycled()))
		{
			// paint is shared with the base onDraw, which leaves a progress-based alpha in it; 255
			// draws the pages opaque.
			this.paint.setAlpha(255);
			
			this.page3Matrix.reset();
			// Every page's base y is centerY + viewWidth*progress/2, which is the bottom of the
			// base circle (radius centerX*progress, about viewWidth/2*progress), and its offset
			// lifts it by up to bitmapHeight. Pages 3 and 2 are shifted 40 and 20 screen-scaled
			// units right and down so that they show behind page 1.
			this.page3Matrix.postTranslate((viewWidth - this.bitmapWidth) / 2 + scaleToScreen(40), 
									centerY + viewWidth * progress / 2 - this.bitmapHeight * offset3 + scaleToScreen(40) );
			this.page2Matrix.reset();
			this.page2Matrix.postTranslate((viewWidth - this.bitmapWidth) / 2 + scaleToScreen(20), 
									centerY + viewWidth * progress / 2 - this.bitmapHeight * offset2 + scaleToScreen(20));
			this.page1Matrix.reset();
			this.page1Matrix.postTranslate((viewWidth - this.bitmapWidth) / 2, 
									centerY + viewWidth * progress / 2 - this.bitmapHeight * offset1);
			
			// Drawn back to front, so page 1 ends up on top.
			canvas.drawBitmap(this.page3Bitmap, this.page3Matrix, this.paint);
			canvas.drawBitmap(this.page2Bitmap, this.page2Matrix, this.paint);
			canvas.drawBitmap(this.page1Bitmap, this.page1Matrix, this.paint);
			
		}

		// Painted last, so the white band covers any part of the pages below centerY that lies
		// outside the circle's notch.
		drawBackground(canvas);
	}

    
    
    
}
