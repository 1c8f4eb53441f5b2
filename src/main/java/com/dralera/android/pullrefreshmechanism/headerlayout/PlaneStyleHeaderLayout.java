/*
 * A pull-refresh header that shows a hint label with a plane icon to its left, and paints extra
 * plane frames over its children in dispatchDraw. The pull hint, release hint, start, stop and
 * ratio methods set the refreshing and releasing flags, the release offset and the alpha ratio,
 * and dispatchDraw reads them. While refreshing, the plane follows a path whose measure, matrix
 * and buffers PlaneHeaderLayoutListener fills in after layout. While releasing, the plane slides
 * down to the icon's top. dispatchDraw ends with invalidate, so the view redraws every frame.
 */
package com.dralera.android.pullrefreshmechanism.headerlayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralera.android.util.DensityUtils;
import com.dralera.android.pullrefreshmechanism.base.PullRefreshLayout;
import com.dralera.lib.R;

public class PlaneStyleHeaderLayout extends RelativeLayout implements PullRefreshLayout {

    // Path animation state, set up by PlaneHeaderLayoutListener once layout is done
    int progress;
    int step;
    float pathLength;
    float[] position;
    float[] tangent;
    PathMeasure pathMeasure;
    Matrix matrix;
    Path path;
    private int viewWidth;
    private int viewHeight;
    private int centerX;
    private int centerY;

    private PullRefreshLayout.RefreshState state = PullRefreshLayout.RefreshState.PULL_TO_REFRESH;
    private boolean refreshing = false;
    private boolean releasing = false;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap planeBitmap;
    private int bitmapHalfWidth;
    private int bitmapHalfHeight;
    private int releaseOffset;
    private float pullRatio;

    public PlaneStyleHeaderLayout(Context context) {
        this(context, null);
    }

    public PlaneStyleHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaneStyleHeaderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // This decoded bitmap is the one drawn in dispatchDraw, and its half sizes serve as the
        // rotation pivot and centre it on each path point.
        planeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.plane_icon_pullrefresh);
        bitmapHalfWidth = planeBitmap.getWidth() / 2;
        bitmapHalfHeight = planeBitmap.getHeight() / 2;
        hintText = new TextView(context, attrs, defStyle);
        hintText.setText("下拉可以刷新");
        hintText.setTextSize(15);
        hintText.setTextColor(0xff999999);
        // The fixed ids let the image's LEFT_OF rule refer to the label.
        hintText.setId(1);
        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hintParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(hintText, hintParams);

        planeImage = new ImageView(context, attrs, defStyle);
        planeImage.setImageResource(R.drawable.plane_icon_pullrefresh);
        planeImage.setId(2);
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageParams.addRule(LEFT_OF, hintText.getId());
        imageParams.setMargins(0, 0, DensityUtils.dpToPx(context, 5), 0);
        addView(planeImage, imageParams);
        getViewTreeObserver().addOnGlobalLayoutListener(new PlaneHeaderLayoutListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // path stays null until the layout listener sets it up, so no flight is drawn before then
        // even while refreshing.
        if (path != null && refreshing) {
            if (progress < pathLength) {
                pathMeasure.getPosTan(progress, position, tangent);
                matrix.reset();
                // The angle is the path tangent's heading in degrees plus 45. A tangent of (1, 0)
                // gives 0 + 45 = 45 degrees.
                float degrees = (float) (Math.atan2(tangent[1], tangent[0]) * 180.0 / Math.PI);
                degrees = degrees + 45.0f;
                matrix.postRotate(degrees, bitmapHalfWidth, bitmapHalfHeight);
                matrix.postTranslate(position[0] - bitmapHalfWidth, position[1] - bitmapHalfHeight);
                // Alpha fades from 50 to 0 along the path: 50 at progress 0 and 25 halfway.
                paint.setAlpha((int) ((1.0f - progress / pathLength) * 50.0f));
                canvas.drawBitmap(planeBitmap, matrix, paint);
                progress += step;
            } else {
                // Reaching the end resets progress without drawing, so the flight loops.
                progress = 0;
            }
        }
        // During the release slide the plane is drawn at the icon's x and moves down by step each
        // frame from releaseOffset. Once it reaches the icon's top, releasing turns off.
        if(!refreshing && releasing){
            matrix.reset();
            matrix.postTranslate(planeImage.getLeft(), releaseOffset);
            // Alpha follows how far the user has pulled, so a ratio of 0.5 gives 25.
            paint.setAlpha((int) (pullRatio * 50.0f));
            canvas.drawBitmap(planeBitmap, matrix, paint);
            if(releaseOffset >= planeImage.getTop()){
                releasing = false;
            }else{
                releaseOffset += step;
            }
        }
        // This invalidate runs unconditionally, which keeps dispatchDraw running every frame and
        // advancing progress and releaseOffset.
        invalidate();
    }

    ImageView planeImage;

    TextView hintText;

    public final void setPullRatio(int pullRatio, int pullHeight) {
        // The ratio is pull distance over pull height with the sign dropped: -120 over 240 gives
        // 0.5.
        this.pullRatio = Math.abs(pullRatio / (float)pullHeight);
    }

    @Override
    public final View getView() {
        return this;
    }

    public final void startRefreshing() {
        hintText.setText("刷新中......");
        refreshing = true;
    }

    public final void stopRefreshing() {
        refreshing = false;
        hintText.setText("下拉可以刷新");
        // Resetting progress makes the next refresh start from the path's beginning.
        progress = 0;
    }

    public final void showPullHint() {
        hintText.setText("下拉可以刷新");
    }

    public final void showReleaseHint() {
        hintText.setText("松开可以刷新");
        releasing = true;
        // The slide starts above the view, at minus half the icon's width.
        releaseOffset = - (planeImage.getWidth() / 2);
    }

    @Override
    public final int getPullHeight() {
        return DensityUtils.dpToPx(getContext(), 80);
    }
}
