/*
 * Draws a ring-shaped progress indicator: a full track circle plus an arc in the progress colour
 * that starts at the top and sweeps clockwise by currentAngle degrees. Colours, stroke width and
 * an initial fraction come from XML attributes. setProgress animates the angle from its current
 * value to fraction × 360 through an ObjectAnimator on the angle property. setCurrentAngle stores
 * a new angle, reports progress to the listener and redraws. onMeasure fits the ring to the
 * smaller side before onDraw uses the stored centre, radius and arc bounds.
 */
package com.dralera.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.util.Property;
import com.dralera.android.base.MainHandler;
import com.dralera.android.util.DensityUtils;
import com.telvivia.tifenapp.Styleable;

public class CircularProgressView extends View {
    private int trackColor;
    private int progressColor;
    private final Paint paint;
    private int viewWidth;
    private int viewHeight;
    private int centerX;
  	private int centerY;
    private int radius;
    private final int strokeWidth;
    int currentAngle;
    int startAngle;
    int endAngle;
    private RectF arcBounds;
    private ObjectAnimator animator;
    private final Property<CircularProgressView, Integer> angleProperty = new AngleProperty(this,Integer.class,"angle");

    final Handler handler = MainHandler.getMainHandler();
    private final Runnable progressUpdater = new ProgressUpdater(this);
    float ratio;
	float targetFraction;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Use attrs array to get XML config values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.CircularProgressView);
        // Attributes are read by index: 1 is the track colour, 0 the progress colour, 2 the stroke
        // width (5 dp by default) and 3 the starting fraction.
        trackColor = typedArray.getColor(1, 0x44ffffff);
        progressColor = typedArray.getColor(0, 0xffffffff);
        // A colour whose top byte is 0 would be invisible, so an alpha is added: 0x00ff0000
        // becomes 0x44ff0000 for the track and 0xffff0000 for progress. Colours with alpha 0x80 or
        // higher shift to a negative value and are left alone.
        if(trackColor >> 24 == 0){
            trackColor |= 0x44000000;
        }
        if(progressColor >> 24 == 0){
            progressColor |= 0xff000000;
        }
        strokeWidth = typedArray.getDimensionPixelOffset(2, DensityUtils.dpToPx(context,5.0f));
        targetFraction = typedArray.getFloat(3, 0);
        currentAngle = (int) (targetFraction * 360);
        typedArray.recycle();
        // Prepare stroke paint.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    OnProgressBarMovingListener listener;

    public void setOnProgressBarMovingListener(OnProgressBarMovingListener listener){
        this.listener = listener;
    }

    public OnProgressBarMovingListener getOnProgressBarMovingListener(){
        return this.listener;
    }

	public void setProgress(float progress) {
		// Asking for the fraction already targeted starts no animation and reports completion at
		// once as (1, 1).
		if(this.targetFraction == progress){
			if(listener != null){
				listener.onProgressMoving(1,1);
			}
		}else{
			this.targetFraction = progress;
			this.startAngle = this.currentAngle;
			this.endAngle = (int) (targetFraction * 360);
			// Cancelling the running animator keeps two animations from writing the angle
			// together; the new one starts from wherever the angle stopped.
			if (animator != null) {
				animator.cancel();
			}
			animator = ObjectAnimator.ofInt(this, angleProperty, new int[]{startAngle, endAngle});
			animator.setDuration((long)(700));
			animator.setInterpolator(new DecelerateInterpolator());
			animator.start();
		}
	}

	public void setCurrentAngle(int currentAngle){
		this.currentAngle = currentAngle;
        if(listener != null){
           this.ratio = (float)currentAngle / 360.0f;
            // ratio is the share of a full circle and percent the share of this animation done:
            // animating from 90 to 270, an angle of 180 gives 0.5 for both.
            float percent = Math.abs((float)(currentAngle - startAngle)) / Math.abs((float)(endAngle - startAngle));
            listener.onProgressMoving(ratio, percent);
        }
        invalidate();
    }

	public int getCurrentAngle(){
		return this.currentAngle;
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        final int arcPadding = strokeWidth / 2;
        // Half the stroke is kept inside the bounds so the ring isn't clipped: a 200 × 100 view
        // with a 10 px stroke gets centre (100, 50) and radius 45.
        radius = viewWidth > viewHeight ? centerY - arcPadding : centerX - arcPadding;
        // arcBounds is created once and then updated in place on each measure.
        if (arcBounds == null) {
            arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        }
        arcBounds.left = centerX - radius;
        arcBounds.top = centerY - radius;
        arcBounds.right = centerX + radius;
        arcBounds.bottom = centerY + radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * Draw track circle.
         */
        paint.setColor(trackColor);
        canvas.drawCircle(centerX, centerY, radius, paint);
        /**
         * Draw progress arc.
         */
        paint.setColor(progressColor);
        // -90 puts the start at twelve o'clock, and a positive sweep goes clockwise.
        canvas.drawArc(arcBounds, -90, currentAngle, false, paint);
    }

}
