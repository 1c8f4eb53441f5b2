/*
 * Animates three layered bitmaps that rise from the circle drawn by NavigationView. start() runs
 * the inherited progress animation, then boardAnimator at 500 ms and contentAnimator at 900 ms.
 * These drive boardScale and contentBounce through Property objects whose setters invalidate.
 * onDraw positions the bitmaps from progress, centerY and those two values, then paints the base's
 * white lower band over them. Bitmaps are recycled on detach and decoded again on attach.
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
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.util.Property;
import com.dralera.lib.R;

public class NavigationPage2View extends NavigationView
{
	
	private Bitmap whiteBoardBitmap;
	private Bitmap emcBoardBitmap;
	private Bitmap chalkBitmap;
	ObjectAnimator boardAnimator;
	ObjectAnimator contentAnimator;
	
	private Matrix whiteBoardMatrix;
	private Matrix emcBoardMatrix;
	private Matrix chalkMatrix;
	
	/**
	 * boardScale goes from 0 to 1 and both lifts the group and sets its alpha; contentBounce tilts
	 * the second bitmap and lowers the third.
	 */
	private float boardScale;
	private float contentBounce;
	
	
	public NavigationPage2View(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		
		Bitmap b1 = BitmapFactory.decodeResource(getResources(), R.drawable.white_board);
		Bitmap b2 = BitmapFactory.decodeResource(getResources(), R.drawable.board_emc2);
		Bitmap b3 = BitmapFactory.decodeResource(getResources(), R.drawable.board_chalk);
		
		this.whiteBoardBitmap = scaleBitmap(b1);
		this.emcBoardBitmap = scaleBitmap(b2);
		this.chalkBitmap = scaleBitmap(b3);
		
		
		
		// NavigationPage2View.this is the same object as this here. boardScaleProperty is already
		// set, because field initializers run before the constructor body.
		this.boardAnimator = ObjectAnimator.ofFloat(NavigationPage2View.this, this.boardScaleProperty, new float[] {0, 1});
		this.boardAnimator.setDuration(400);
		this.boardAnimator.setInterpolator(new DecelerateInterpolator());
		
		this.contentAnimator = ObjectAnimator.ofFloat(NavigationPage2View.this, this.contentBounceProperty, new float[] {0, 1});
		this.contentAnimator.setDuration(400);
		this.contentAnimator.setInterpolator(new SineInterpolator());
		
		
		this.whiteBoardMatrix = new Matrix();
		this.emcBoardMatrix = new Matrix();
		this.chalkMatrix = new Matrix();
	}

	public NavigationPage2View(Context context) 
	{
		this(context, null);
	}
	
	public NavigationPage2View(Context context, AttributeSet attrs)
	{
        this(context, attrs, 0);
    }

	@Override
	public final void start()
	{
		super.start();
		
		// Delays are counted from the call, so boardAnimator's 400 ms run ends at 900 ms, exactly
		// when contentAnimator begins.
		new Handler().postDelayed(new Runnable() {public void run() {boardAnimator.start();}}, 500);
		new Handler().postDelayed(new Runnable() {public void run() {contentAnimator.start();}}, 900);
	}

	@Override
	public final void reset()
	{
		super.reset();
		
		setBoardScale(0);
		setContentBounce(0);
	}

	
	
	
	
	@Override
	protected void onAttachedToWindow() 
	{
		super.onAttachedToWindow();
		
		// Reloads all three if any was recycled. onDetachedFromWindow recycles them, so a view
		// that is detached and then reattached gets freshly scaled bitmaps.
		if (this.whiteBoardBitmap.isRecycled() || this.emcBoardBitmap.isRecycled() || this.chalkBitmap.isRecycled())
		{
			Bitmap b1 = BitmapFactory.decodeResource(getResources(), R.drawable.white_board);
			Bitmap b2 = BitmapFactory.decodeResource(getResources(), R.drawable.board_emc2);
			Bitmap b3 = BitmapFactory.decodeResource(getResources(), R.drawable.board_chalk);
			
			this.whiteBoardBitmap = scaleBitmap(b1);
			this.emcBoardBitmap = scaleBitmap(b2);
			this.chalkBitmap = scaleBitmap(b3);
		}
		
	}
	
	@Override
	protected void onDetachedFromWindow() 
	{
		super.onDetachedFromWindow();
		
		// Frees the scaled bitmaps on detach; onAttachedToWindow decodes them again.
		this.whiteBoardBitmap.recycle();
		this.emcBoardBitmap.recycle();
		this.chalkBitmap.recycle();
	}

	private Property<NavigationPage2View, Float> boardScaleProperty = new Property<NavigationPage2View, Float> (Float.class, "boardScale")
	{
		@Override
		public Float get(NavigationPage2View object) {
			return object.getBoardScale();
		}

		@Override
		public void set(NavigationPage2View object, Float value) {
			object.setBoardScale(value);
		}
	};
	
	private Property<NavigationPage2View, Float> contentBounceProperty = new Property<NavigationPage2View, Float> (Float.class, "contentBounce")
	{
		@Override
		public Float get(NavigationPage2View object) {
			return object.getContentBounce();
		}

		@Override
		public void set(NavigationPage2View object, Float value) {
			object.setContentBounce(value);
		}
	};
	

	
	public final float getBoardScale() {
		return boardScale;
	}

	public final void setBoardScale(float boardScale) {
		this.boardScale = boardScale;
		invalidate();
	}
	
	public final float getContentBounce() {
		return contentBounce;
	}

	public final void setContentBounce(float contentBounce) {
		this.contentBounce = contentBounce;
		invalidate();
	}

	
	@Override
	public void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		
		if ((!this.whiteBoardBitmap.isRecycled()) || (!this.emcBoardBitmap.isRecycled()) || (!this.chalkBitmap.isRecycled()))
		{
			this.whiteBoardMatrix.reset();
			// The base y is the circle's bottom, B = centerY + viewWidth*progress/2, and
			// subtracting B*boardScale moves the top from B at boardScale 0 up to 0 at 1, plus a
			// 40-unit margin. For example, B = 900 at boardScale 0.5 gives 450 +
			// scaleToScreen(40).
			this.whiteBoardMatrix.postTranslate((viewWidth - this.whiteBoardBitmap.getWidth()) / 2, 
									centerY + viewWidth * progress / 2 - (centerY + viewWidth * progress / 2) * boardScale 
									+ scaleToScreen(40));
			this.emcBoardMatrix.reset();
			// Sits 20% of the first bitmap's height lower than that bitmap's top.
			this.emcBoardMatrix.postTranslate((viewWidth - this.emcBoardBitmap.getWidth()) / 2, 
									centerY + viewWidth * progress / 2 - (centerY + viewWidth * progress / 2) * boardScale 
									+ scaleToScreen(40) + this.whiteBoardBitmap.getHeight() * 0.2f);
			// Tilts by 30*contentBounce degrees. postRotate applies after the translate, so its
			// pivot is taken in canvas coordinates.
			this.emcBoardMatrix.postRotate(30 * contentBounce, this.emcBoardBitmap.getWidth() / 2, this.emcBoardBitmap.getHeight() / 2);
			
			
			this.chalkMatrix.reset();
			// x puts the bitmap's right edge at the horizontal center. y is 40% of the first
			// bitmap's height down, plus 60 scaled units times contentBounce.
			this.chalkMatrix.postTranslate(viewWidth / 2 - this.chalkBitmap.getWidth(), 
									centerY + viewWidth * progress / 2 - (centerY + viewWidth * progress / 2) * boardScale 
									+ scaleToScreen(40) + this.whiteBoardBitmap.getHeight() * 0.4f + scaleToScreen(60) * contentBounce);
			
			// One alpha serves all three layers, so they fade in together with boardScale; 0.5
			// gives (int)127.5 = 127.
			this.paint.setAlpha((int)(255 * boardScale));
			canvas.drawBitmap(this.whiteBoardBitmap, this.whiteBoardMatrix, this.paint);
			canvas.drawBitmap(this.emcBoardBitmap, this.emcBoardMatrix, this.paint);
			canvas.drawBitmap(this.chalkBitmap, this.chalkMatrix, this.paint);
		}
		
		// Drawn last, so the white band masks the parts of the layers below centerY that lie
		// outside the circle.
		drawBackground(canvas);
	}

    
    
	/**
	 * For t in (0,1] it returns 1 - sin(t)/t, which rises from near 0 to about 0.159 at t = 1.
	 * contentBounce therefore finishes near 0.159, which is about 4.8 degrees of tilt.
	 */
	private final class SineInterpolator implements Interpolator {
		@Override
		public final float getInterpolation(float input) 
		{
			return (float) (1 - Math.sin(input) / input);
		}
	}
}
