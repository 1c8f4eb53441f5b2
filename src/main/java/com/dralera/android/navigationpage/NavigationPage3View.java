/*
 * Animates a book, a pen and nine bubbles around the circle drawn by NavigationView. start() runs
 * the inherited progress animation, posts the book and pen animators and a repeating pen-stroke
 * animator, then posts the nine bubble animators 150 ms apart; each animator writes one field
 * through a Property. onDraw draws the book, then the base's white lower band, then the pen and
 * bubbles on top, placing each from progress, the center and its own field. Bitmaps are recycled
 * on detach and decoded again on attach, and reset() zeroes the fields and ends the repeating
 * animator.
 */
package com.dralera.android.navigationpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.util.Property;
import com.dralera.lib.R;

import java.util.ArrayList;

public class NavigationPage3View extends NavigationView
{
	private Bitmap bookBitmap;
	private Bitmap penBitmap;
	/**
	 * Index i of every nine-slot array and list lines up: drawable bubble_(i+1),
	 * bubbleMatrices[i], bubbleScales[i] and bubbleAnimators[i].
	 */
	private Bitmap[] bubbleBitmaps;
	
	private Matrix bookMatrix;
	private Matrix penMatrix;
	private Matrix[] bubbleMatrices;
	
	/**
	 * offset1 drives the book's alpha and rise, offset2 the pen's alpha and rise, and offset3 the
	 * pen's tilt and sideways shift.
	 */
	private float offset1;
	private float offset2;
	private float offset3;
	private float[] bubbleScales;
	
	
	public NavigationPage3View(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		
		this.bubbleMatrices = new Matrix[9];
		this.bubbleBitmaps = new Bitmap[9];
		this.bubbleScales = new float[9];
		
		
		this.bubbleProperties = new ArrayList<BubbleScaleProperty>();
		this.bubbleAnimators = new ArrayList<ObjectAnimator>();
		
		this.bookAnimator = ObjectAnimator.ofFloat(this, this.bookProperty, new float[] {0, 1});
		this.bookAnimator.setDuration(500);
		this.bookAnimator.setInterpolator(new DecelerateInterpolator());
		
		this.penAnimator = ObjectAnimator.ofFloat(this, this.penProperty, new float[] {0, 1});
		this.penAnimator.setDuration(500);
		this.penAnimator.setInterpolator(new DecelerateInterpolator());
		
		this.penDrawAnimator = ObjectAnimator.ofFloat(this, this.penDrawProperty, new float[] {0, 1});
		this.penDrawAnimator.setDuration(700);
		// Repeats until end() is called in start() or reset(). With TriangleInterpolator, each 700
		// ms cycle takes offset3 from 0 up to 1 and back to 0.
		this.penDrawAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		this.penDrawAnimator.setInterpolator(new TriangleInterpolator());
		
		Bitmap b1 = BitmapFactory.decodeResource(getResources(), R.drawable.nav_book);
		Bitmap b2 = BitmapFactory.decodeResource(getResources(), R.drawable.nav_pen);
		
		this.bookBitmap = scaleBitmap(b1);
		this.penBitmap = scaleBitmap(b2);
		
		this.bookMatrix = new Matrix();
		this.penMatrix = new Matrix();
		
		
		for (int i = 0; i < 9; i++)
		{
			this.bubbleMatrices[i] = new Matrix();
			
			// The index binds this property to slot i, so each animator writes only its own
			// bubbleScales entry.
			BubbleScaleProperty bubbleProperty = new BubbleScaleProperty(Float.class, "bubbleScale" + i, i);
			this.bubbleProperties.add(bubbleProperty);
			
			ObjectAnimator animator = ObjectAnimator.ofFloat(this, bubbleProperty, new float[] {0, 1});
			animator.setDuration(500);
			animator.setInterpolator(new BounceInterpolator());
			this.bubbleAnimators.add(animator);
			
			// Resolves drawables bubble_1 to bubble_9 by name at runtime; getIdentifier returns 0
			// when a name is not found.
			String bubbleName = context.getPackageName() + ":drawable/bubble_" + (i + 1);
			int resId = getResources().getIdentifier(bubbleName, null, null);
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), resId);
			this.bubbleBitmaps[i] = scaleBitmap(bmp);
		}
	}

	public NavigationPage3View(Context context) 
	{
		this(context, null);
	}
	
	public NavigationPage3View(Context context, AttributeSet attrs)
	{
        this(context, attrs, 0);
    }

	
	
    public final void setBubbleScale(int idx, float value)
    {
    	// Stores the value without invalidating. Bubble frames appear on screen because
    	// penDrawAnimator, which starts at the same 1200 ms, keeps calling setOffset3.
    	this.bubbleScales[idx] = value;
    }
    
    public final float getBubbleScale(int idx)
    {
    	return this.bubbleScales[idx];
    }
    
    ArrayList<ObjectAnimator> bubbleAnimators;
    
	
	ObjectAnimator bookAnimator;
	ObjectAnimator penAnimator;
	ObjectAnimator penDrawAnimator;
	
	@Override
	public final void start()
	{
		super.start();
		// Ends a pen-stroke animator that may still be repeating from an earlier start() before
		// the new sequence is scheduled.
		this.penDrawAnimator.end();
		
		
		new Handler().postDelayed(new Runnable() {public void run() {bookAnimator.start();}}, 500);
		new Handler().postDelayed(new Runnable() {public void run() {penAnimator.start();}}, 700);
		new Handler().postDelayed(new Runnable() {public void run() {penDrawAnimator.start();}}, 1200);
		
		// bubbles pop up one after another, 150 ms apart
		long offset = 1200;
		// The first bubble starts at 1200 ms, together with penDrawAnimator, and the last at 1200
		// + 8*150 = 2400 ms.
		for (int i = 0; i < 9; i++) 
		{
			// A final copy of i lets the anonymous Runnable capture this iteration's index.
			final int finalIdx = i;
			new Handler().postDelayed(new Runnable() {public void run() {NavigationPage3View.this.bubbleAnimators.get(finalIdx).start();}}, offset);
			offset += 150;
		}
	}

	@Override
	public final void reset()
	{
		super.reset();
		
		setOffset1(0);
		setOffset2(0);
		setOffset3(0);
		
		for (int i = 0; i < 9; i++)
		{
			// Written directly, without invalidating; the setOffset calls above already request a
			// redraw.
			this.bubbleScales[i] = 0;
		}
		
		this.penDrawAnimator.end();
	}

	
	
	public final void setOffset1(float offset)
	{
		this.offset1 = offset;
		invalidate();
	}
	
	public final float getOffset1(){return this.offset1;}
	
	public final void setOffset2(float offset)
	{
		this.offset2 = offset;
		invalidate();
	}
	
	public final float getOffset2(){return this.offset2;}
	
	public final void setOffset3(float offset)
	{
		this.offset3 = offset;
		invalidate();
	}
	
	public final float getOffset3(){return this.offset3;}
	
	
	@Override
	protected void onAttachedToWindow() 
	{
		super.onAttachedToWindow();
		
		// Only the book and pen are checked, but all nine bubbles are reloaded too, because
		// onDetachedFromWindow recycles every bitmap at once.
		if (this.bookBitmap.isRecycled() || this.penBitmap.isRecycled())
		{
			Bitmap b1 = BitmapFactory.decodeResource(getResources(), R.drawable.nav_book);
			Bitmap b2 = BitmapFactory.decodeResource(getResources(), R.drawable.nav_pen);
			
			this.bookBitmap = scaleBitmap(b1);
			this.penBitmap = scaleBitmap(b2);
			
			for (int i = 0; i < 9; i++)
			{	
				String bubbleName = getContext().getPackageName() + ":drawable/bubble_" + (i + 1);
				int resId = getResources().getIdentifier(bubbleName, null, null);
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), resId);
				this.bubbleBitmaps[i] = scaleBitmap(bmp);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() 
	{
		super.onDetachedFromWindow();
		
		this.bookBitmap.recycle();
		this.penBitmap.recycle();
		
		for (int i = 0; i < 9; i++)
		{	
			this.bubbleBitmaps[i].recycle();
		}
	}

	@Override
	public void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		
		if (!this.bookBitmap.isRecycled())
		{
			// The book fades in with offset1. Its top moves from B = centerY +
			// viewWidth*progress/2 up by (viewWidth*progress + height)/2, so at offset1 1 it sits
			// at centerY - height/2, centered on centerY.
			this.paint.setAlpha((int)(255 * offset1));
			
			this.bookMatrix.reset();
			this.bookMatrix.postTranslate((viewWidth - this.bookBitmap.getWidth()) / 2, 
									this.centerY + viewWidth * progress / 2 - (viewWidth * progress + this.bookBitmap.getHeight()) / 2 * offset1);
			canvas.drawBitmap(this.bookBitmap, this.bookMatrix, this.paint);
		}
		
		// Painted between the book and the pen, so the band masks the book's lower part while the
		// pen and bubbles stay on top.
		drawBackground(canvas);

		
		if (!this.penBitmap.isRecycled())
		{
			this.paint.setAlpha((int)(255 * offset2));
			
			this.penMatrix.reset();
			// Rotates about the bitmap's bottom-left corner before translating, turning up to 30
			// degrees counterclockwise as offset3 reaches 1.
			this.penMatrix.postRotate(-30 * offset3, 0, this.penBitmap.getHeight());
			// x starts half a pen width right of center and moves one more pen width at offset3 1.
			// y rises from the circle's bottom by viewWidth*progress/1.7 at offset2 1.
			this.penMatrix.postTranslate(viewWidth / 2 + this.penBitmap.getWidth() / 2 + this.penBitmap.getWidth() * offset3, 
									this.centerY + viewWidth * progress / 2 - (viewWidth * progress / 1.7f) * offset2);
			canvas.drawBitmap(this.penBitmap, this.penMatrix, this.paint);
		}
		
		// bubbles are laid out on an arc around the center, 40 degrees apart
		for (int i = 0; i < 9; i++)
		{
			// Each bubble's alpha follows its scale, so bubbles fade in as they grow.
			this.paint.setAlpha((int) (bubbleScales[i] * 255));
			Point p1 = new Point(this.centerX, this.centerY);
			// Angles run from -145 degrees (i=0) to 175 degrees (i=8), and with y growing downward
			// negative angles point upward. The radius centerX*progress equals the circle's, so
			// bubble centers sit on its rim.
			double angleRad = Math.toRadians(i * 40 - 145);
			double radius = this.centerX * progress;
			Point p2 = new Point();
			p2.x = p1.x + (int) (Math.cos(angleRad) * radius);
			p2.y = p1.y + (int) (Math.sin(angleRad) * radius);
			
			this.bubbleMatrices[i].reset();
			// Scales about the bitmap's bottom-center before the translate, so each bubble grows
			// from its base as bubbleScales[i] goes from 0 to 1.
			this.bubbleMatrices[i].postScale(bubbleScales[i], bubbleScales[i], this.bubbleBitmaps[i].getWidth() / 2, this.bubbleBitmaps[i].getHeight());
			// Centers the unscaled bitmap on the rim point p2.
			this.bubbleMatrices[i].postTranslate(p2.x - this.bubbleBitmaps[i].getWidth() / 2, p2.y - this.bubbleBitmaps[i].getHeight() / 2);
			canvas.drawBitmap(this.bubbleBitmaps[i], this.bubbleMatrices[i], this.paint);
		}
		
		
		
	}
	
	
	
	
	private Property<NavigationPage3View, Float> bookProperty = new Property<NavigationPage3View, Float>(Float.class, "bookTransform")
	{
		@Override
		public Float get(NavigationPage3View object) {
			return object.getOffset1();
		}

		@Override
		public void set(NavigationPage3View object, Float value) {
			object.setOffset1(value);
		}
	}; 
	
	private Property<NavigationPage3View, Float> penProperty = new Property<NavigationPage3View, Float>(Float.class, "penTransform")
	{
		@Override
		public Float get(NavigationPage3View object) {
			return object.getOffset2();
		}

		@Override
		public void set(NavigationPage3View object, Float value) {
			object.setOffset2(value);
		}
	}; 
	
	private Property<NavigationPage3View, Float> penDrawProperty = new Property<NavigationPage3View, Float>(Float.class, "penDraw")
	{
		@Override
		public Float get(NavigationPage3View object) {
			return object.getOffset3();
		}

		@Override
		public void set(NavigationPage3View object, Float value) {
			object.setOffset3(value);
		}
	}; 
	
	
	/**
	 * One class serves all nine bubbles; the index given to the constructor picks the array slot
	 * it reads and writes.
	 */
	class BubbleScaleProperty extends Property<NavigationPage3View, Float>
	{
		private int index;
		
		public final int getIndex()
		{
			return this.index;
		}
		
		public BubbleScaleProperty(Class<Float> type, String name, int idx) 
		{
			super(type, name);
			this.index = idx;
		}

		@Override
		public Float get(NavigationPage3View object) {
			return object.getBubbleScale(this.index);
		}

		@Override
		public void set(NavigationPage3View object, Float value) {
			object.setBubbleScale(this.index, value);
			
		}
	}
	
	ArrayList<BubbleScaleProperty> bubbleProperties;

	
	
	
	
	private final class TriangleInterpolator implements Interpolator {
		@Override
		public final float getInterpolation(float input) 
		{
			// Maps 0..0.5 up to 0..1 and 0.5..1 back down to 0, so both 0.25 and 0.75 give 0.5.
			return input <= 0.5 ? input * 2 : Math.abs(input - 1) * 2;
		}
	}
}
