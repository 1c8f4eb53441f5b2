/*
 * Pull-to-refresh header with a centred status label and a plane icon to its left. It draws two
 * self-driven animations over its children. While refreshing, a faded plane bitmap travels along
 * the path that PullRefreshLayoutListener builds after the first layout. After showReleaseLabel, a
 * plane slides down to the icon's position. dispatchDraw calls invalidate every frame, so each
 * animation advances 4 pixels per frame. The refreshing and animatingRelease flags, changed by the
 * start, stop and label methods, choose what is drawn.
 */
package com.dralera.android.pullrefresh;

import android.content.Context;
import android.content.res.Resources;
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

import com.dralera.android.pullrefresh.state.RefreshState;
import com.dralera.android.pullrefresh.state.RefreshableView;
import com.dralera.android.util.DensityUtils;
import com.telvivia.tifenapp.R;

public class PullToRefreshView extends RelativeLayout implements RefreshableView {
    private final int bitmapHalfWidth;
    private final int bitmapHalfHeight;

    private String pullLabel;
	private String refreshingLabel;
	private String releaseLabel;
	private final RefreshState state = RefreshState.PULL_TO_REFRESH;
    private float alphaRatio;
    private final Bitmap planeBitmap;
    private final Paint paint;
    private boolean refreshing = false;
    private boolean animatingRelease = false;
    private int offset;
    /**
     * The label and the icon are read by PullRefreshLayoutListener to place the path's points.
     */
    final TextView label;
    final ImageView planeIcon;
    Path pullPath;
    PathMeasure pathMeasure;
    float pathLength;
    /**
     * Distance travelled along pullPath, in pixels. It is reset to 0 at the end of the path and
     * when refreshing stops.
     */
    int pathProgress;
    int step;
    float[] position;
    float[] tangent;
    Matrix matrix;
    private int viewWidth;
    private int viewHeight;
    private int centerX;
    private int centerY;

    public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        final Resources resources = context.getResources();
        planeBitmap = BitmapFactory.decodeResource(resources, R.drawable.plane_icon_pullrefresh);
        bitmapHalfWidth = planeBitmap.getWidth() / 2;
        bitmapHalfHeight = planeBitmap.getHeight() / 2;
        label = new TextView(context, attrs, defStyle);
        label.setText("下拉可以刷新");
        label.setTextSize(15);
        label.setTextColor(0xFF999999);
        // The id lets the plane icon's LEFT_OF rule refer to the label, so it must be set before
        // that rule is added.
        label.setId(1);
        final LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(CENTER_IN_PARENT);
        addView(label, textLayoutParams);

        planeIcon = new ImageView(context, attrs, defStyle);
        planeIcon.setImageResource(R.drawable.plane_icon_pullrefresh);
        planeIcon.setId(2);
        final LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(LEFT_OF, label.getId());
        layoutParams.addRule(CENTER_VERTICAL);
        layoutParams.setMargins(0, 0, DensityUtils.dpToPx(context, 5f), 0);
        addView(planeIcon, layoutParams);

        getViewTreeObserver().addOnGlobalLayoutListener(new PullRefreshLayoutListener(this));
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
        // pullPath stays null until the first layout, so nothing is drawn along the path before
        // then.
        if(pullPath != null && refreshing) {
            if (pathProgress < pathLength) {
                // Example: on a path of length 400, progress 200 gives ratio 0.5 and alpha (1 -
                // 0.5) * 50 = 25. The full trip takes 100 frames at step 4.
                pathMeasure.getPosTan(pathProgress, position, tangent);
                matrix.reset();
                // Converts the tangent's direction to degrees and adds a fixed 45 degrees. The
                // bitmap is rotated about its centre, then moved so that its centre lands on the
                // path point.
                float degrees = (float) (Math.atan2(tangent[1], tangent[0]) * 180.0 / Math.PI);
                degrees += 45;
                matrix.postRotate(degrees, bitmapHalfWidth, bitmapHalfHeight);
                matrix.postTranslate(position[0] - bitmapHalfWidth, position[1] - bitmapHalfHeight);
                final float ratio = pathProgress / pathLength;
                paint.setAlpha((int) ((1 - ratio) * 50));
                canvas.drawBitmap(planeBitmap, matrix, paint);
                pathProgress += step;
            } else {
                pathProgress = 0;
            }
        }
        // Release animation: it starts at offset -width/2 and moves down by step each frame. For
        // example, an icon 40 wide with top 30 is drawn at -20, -16, up to 32, which is 14 frames,
        // and then the animation stops. It uses the matrix created at first layout.
        if(!refreshing && animatingRelease) {
            matrix.reset();
            matrix.postTranslate(planeIcon.getLeft(), offset);
            paint.setAlpha((int) (alphaRatio * 50));
            canvas.drawBitmap(planeBitmap, matrix, paint);
            if(offset >= planeIcon.getTop()) {
                animatingRelease = false;
            } else {
                offset += step;
            }
        }
        // Requesting another draw every frame is what moves both animations forward.
        invalidate();
    }

    public void setRefreshState(RefreshState state) {
        switch (state) {
            case PULL_TO_REFRESH:

                break;
        }
    }

    public void setPullRatio(int dragY, int scrollHeight) {
        // The fraction of the header height that has been dragged, ignoring direction. For
        // example, dragging 40 of 80 gives 0.5, which the release animation draws at alpha 25.
        alphaRatio = Math.abs(((float) dragY / (float) scrollHeight));
    }

    public View getView() {
        return this;
    }

    public void startRefreshing() {
        label.setText("刷新中......");
        refreshing = true;
    }

    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public void stopRefreshing() {
        refreshing = false;
        label.setText("下拉可以刷新");
        // Resetting progress makes the next refresh start from the beginning of the path.
        pathProgress = 0;
    }

    public void showPullLabel() {
        label.setText("下拉可以刷新");
    }

    public void showReleaseLabel() {
        label.setText("松开可以刷新");
        animatingRelease = true;
        // Starts the sliding plane half an icon width above the top, so it enters from outside the
        // view.
        offset = -planeIcon.getWidth() / 2;
    }

    public int getContentHeight() {
        // A fixed header height of 80 dp, converted to pixels for the current screen density.
        return DensityUtils.dpToPx(getContext(), 80);
    }
}
