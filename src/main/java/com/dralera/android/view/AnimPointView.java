/*
 * Draws a five-position slider on a SurfaceView, labelled 10, 20, 30, 50 and ∞, with a bar that
 * fills up to the selected dot and a dot that glides and pulses toward it. surfaceCreated sizes
 * everything from the view width and starts a thread. That thread's run loop calls drawFrame and
 * then updateAnimation about every 50 ms until surfaceDestroyed clears running. A touch on a dot
 * or a call to setPosition only sets targetX and selectedIndex and notifies the listener; the
 * render thread then moves currentX toward targetX and picks which label is large. viewWidth and
 * viewHeight are static, so the last surface created sets them for every instance.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.telvivia.tifenapp.R;

public class AnimPointView extends SurfaceView implements SurfaceHolder.Callback,Runnable{

	
	private final float scaleStep = 0.05f;
	private Canvas canvas;
	private Paint paint;
	//判定X轴坐标是否存在极值
	private float clampedX;
	private float currentX;//当前的X轴坐标
	private float targetX;//目标X轴坐标
	//第一个步长的大圆形半径
	private float largeRadius;
	//第一个步长的小圆形半径
	private float ringRadius;
	//另外四个步长的中圆形半径
	private float midRadius;
	//横杠的粗细
	private static int barThickness;
	//另外六个步长的小圆形半径
	private float smallRadius;
	//每个步长间的间距
	private float gap;
	//每个步长的宽度
	private float stepWidth;
	//第一个字的左边距
	private float labelOffset;
	//文字基准底部线
	private float baselineY;
	//大字号
	private float largeTextSize;
	//小字号
	private float smallTextSize;
	
	//在划动绘图第二种情况的时候，圆点的缩放效果
	private float scale = 1.0f;
	//除了划动调节底部横杠的长短外，可以选择圆点，即5个位置有效。
	private int state1;
	/**
	 * Like state1, each state field is 0 before the first updateAnimation, then 2 for every
	 * position and 1 for the selected one. drawDot and drawLabel draw nothing for 0, so the very
	 * first frame shows no fixed dots or labels.
	 */
	private int state2;
	private int state3;
	private int state4;
	private int state5;
	//当前选中的位置（1-5）
	public int selectedIndex = 10;
	//是否开启了刷新线程
	private boolean running;
	
	private Thread animThread = null;
	private SurfaceHolder holder = null;
	//提供了两个View的宽度和高度给外界使用。
	public static int viewWidth;
	public static int viewHeight;
	private OnViewClickListener listener;
	
	public AnimPointView(Context context) {
		super(context);
		holder = getHolder();
		holder.addCallback(this);
	}

	public AnimPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		holder = getHolder();
		holder.addCallback(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		//初始新建画布和画笔
		canvas = new Canvas();
		paint = new Paint();
		//设置画笔颜色
		paint.setColor(this.getResources().getColor(R.color.header_color));
		//抗锯齿
		paint.setAntiAlias(true);
		setFocusable(true);
		//初始化界面元素
		viewWidth = this.getWidth();
		viewHeight = this.getHeight();
		// computeLayout needs the width and height read just above, and it must finish before the
		// thread starts because drawFrame reads every size it sets.
		computeLayout();
		//界面元素初始化完成（确定档位位置，但是没有确定应该显示的元素状态）
		running = true;
		//如何使画面运行起来
		animThread = new Thread(this);
		animThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		running = false;
	}
	//单独出来
	private void computeLayout() {
		// These are integer divisions of the int width, so at width 720 the radii come out as 30,
		// 20, 13 and 16 and the bar is 21 px thick.
		largeRadius = viewWidth/24;
		ringRadius = viewWidth/35;
		barThickness = viewWidth/33;
		smallRadius = viewWidth/55;
		midRadius = viewWidth/45;
		//默认是有5个步长的吧。
		stepWidth = (viewWidth - 2*largeRadius)/4;
		// At width 720, (165 - 60 - 78) / 4 = 6.75; this is the spacing for the three small dots
		// drawn between the fourth and fifth positions.
		gap = (stepWidth - 2*largeRadius - 3*2*smallRadius)/4;
		baselineY = viewHeight/2 + largeRadius + 2*ringRadius + midRadius;
		targetX = largeRadius;
		labelOffset = targetX - ringRadius;
		// selectedIndex starts at 10, outside 1 to 5, so by default the slider sits on the first
		// dot. A position set before the surface existed, when every size was still 0, is
		// re-applied here with the real sizes.
		if (selectedIndex >= 1 && selectedIndex <= 5) {
			targetX = largeRadius + stepWidth*(selectedIndex - 1);
		}
		smallTextSize = 2*ringRadius;
		largeTextSize = 3*midRadius;
		// currentX starts on the target, so no slide plays on first layout.
		currentX = targetX;
	}
	
	public void drawFrame(){
		try {
			canvas = holder.lockCanvas();
			if(canvas != null){
				//白色背景
				canvas.drawColor(0xffffffff);
				//判定是否出现了极值
				clampedX = currentX<=(largeRadius + 3*stepWidth) ? currentX : (largeRadius + 3*stepWidth);
				// Type 0 always uses the header colour, so everything left of the moving dot reads
				// as passed.
				drawBar(canvas, paint, largeRadius, clampedX, targetX, 0);
				//画灰色横杠
				drawBar(canvas, paint, clampedX, largeRadius + 3*stepWidth, targetX, 1);
				
				drawDot(canvas, paint, largeRadius, viewHeight/2, state1,targetX);
				
				//两侧文字
				drawLabel(canvas, paint, labelOffset, state1,"10");
				drawLabel(canvas, paint, labelOffset + stepWidth, state2,	"20");
				drawLabel(canvas, paint, labelOffset + 2*stepWidth, state3, "30");
				drawLabel(canvas, paint, labelOffset + 3*stepWidth, state4, "50");
				drawLabel(canvas, paint, labelOffset + 4*stepWidth, state5, "∞");
				//画分割点
				drawDot(canvas, paint, largeRadius + stepWidth, viewHeight/2, state2,targetX);
				drawDot(canvas, paint, largeRadius + 2*stepWidth, viewHeight/2, state3,targetX);
				drawDot(canvas, paint, largeRadius + 3*stepWidth, viewHeight/2, state4,targetX);
				drawDot(canvas, paint, largeRadius + 4*stepWidth, viewHeight/2, state5,targetX);

				// Saving and restoring around the moving dot limits the scale to that dot alone.
				canvas.save();
				//可以笼统的概括为：作为左右滑动的分割线的圆点，具有一个scale的变化功能。
				canvas.scale(scale, scale, currentX, viewHeight/2);
				drawDot(canvas, paint, currentX, viewHeight/2, 1,targetX);
				canvas.restore();
				
				// At width 720 these three land near 575, 608 and 634, between the fourth dot at
				// 525 and the fifth at 690.
				drawDot(canvas, paint, largeRadius*2 + stepWidth*3 + gap*2 + smallRadius*3, viewHeight/2, 3,targetX);
				drawDot(canvas, paint, largeRadius*2 + stepWidth*3 + gap + smallRadius, viewHeight/2, 3,targetX);
				drawDot(canvas, paint, largeRadius*2 + stepWidth*3 + gap*4 + smallRadius*4, viewHeight/2, 3,targetX);
			}
		} catch (Exception e) {}finally{
			if(canvas != null){
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * State 1 draws the label in the large size and state 2 in the small size; any other state
	 * draws nothing.
	 */
	private void drawLabel(Canvas canvas,Paint paint, float offset, int state, String label){
		paint.setColor(getResources().getColor(R.color.header_color));
		switch (state) {
		case 1:
			paint.setTextSize(largeTextSize);
			canvas.drawText(label, offset, baselineY, paint);
			break;
		case 2:
			paint.setTextSize(smallTextSize);
			canvas.drawText(label, offset, baselineY, paint);
			break;
		default:
		}
	}

	/**
	 * State 1 draws a ring as a large disc, a white disc and a mid disc; state 2 draws a solid
	 * large disc; state 3 draws a small disc. The paint is left white after states 1 and 3.
	 */
	private void drawDot(Canvas canvas, Paint paint, float cx, float cy, int state , float targetX){
		//显示的分割点，根据targetX的目标点判定已走过和未走过的分割点，显示不同的颜色。
		//首先根据每个分割的位置，获取左右的颜色值。
		int color = cx<=targetX ? getResources().getColor(R.color.header_color):getResources().getColor(R.color.gray);
		switch (state) {
		case 1:
			paint.setColor(color);
			canvas.drawCircle(cx, cy, largeRadius, paint);
			
			paint.setColor(0xffffffff);
			canvas.drawCircle(cx, cy, ringRadius, paint);
			
			paint.setColor(color);
			canvas.drawCircle(cx, cy, midRadius, paint);
			
			paint.setColor(0xffffffff);
			break;
		case 2:
			paint.setColor(color);
			canvas.drawCircle(cx, cy, largeRadius, paint);
			break;
		case 3:
			paint.setColor(color);
			canvas.drawCircle(cx, cy, smallRadius, paint);
			paint.setColor(0xffffffff);
		default:
		}
	}
	
	
	
	private void drawBar(Canvas canvas,Paint paint, float left, float right , float targetX, int type){
		//根据targetX的目标点判定已走过和未走过的分割点，显示不同的颜色。
		//首先根据每个分割的位置，获取左右的颜色值。
		int color = 0;
		// A type 1 bar is grey unless targetX lies beyond its right end, which happens only when
		// the fifth dot is selected.
		if (targetX > right || type == 0) {
			color = getResources().getColor(R.color.header_color);
		} else if (type == 1) {
			color = getResources().getColor(R.color.gray);
		}
		paint.setColor(color);
		canvas.drawRect(left,viewHeight/2 - barThickness/2, 
				right, viewHeight/2 + barThickness/2, paint);
			paint.setColor(color);
			canvas.drawRect(left, viewHeight/2 - barThickness/2, 
					right, viewHeight/2 + barThickness/2, paint);
	}
	
	public void updateAnimation(){
		state5 = 2;
		state4 = 2;
		state3 = 2;
		state2 = 2;
		state1 = 2;
		//根据targetX确定当前选中的圆点
		if (targetX == largeRadius) {
			state1 = 1;
		}else if (targetX == largeRadius + stepWidth*1) {
			state2 = 1;
		}else if (targetX == largeRadius + stepWidth*2) {
			state3 = 1;
		} else if (targetX == largeRadius + stepWidth * 3) {
			state4 = 1;
		}else if(targetX == largeRadius + stepWidth * 4){
			state5 = 1;
		}
		//根据currentX来判定，是否需要滑动的动画效果
		if(targetX != currentX){
			// The dot moves viewWidth/55 per frame and snaps once within 10 px or one step,
			// whichever is larger. At width 720 that
			// is 13 px per frame against a stepWidth of 165. Scale drops 0.05 per frame for the
			// first half step, grows back for the second, and resets to 1 when progress wraps past
			// one full step.
			if (targetX > currentX && (Math.abs(targetX - currentX) >= Math.max(10.0f, viewWidth/55))) {
				currentX += viewWidth/55;
				travelOffset += viewWidth/55;
				if (travelOffset < stepWidth/2) {
					scale -= scaleStep;// 每次0.05,一开始变小,离开后变大.
				} else if (travelOffset < stepWidth) {
					scale += scaleStep;
				} else {
					travelOffset = travelOffset % stepWidth;// 把余留的进度给到剩余的过程运动进度
					scale = 1;// 恢复为原大小
				}
			}else if (targetX < currentX && (Math.abs(targetX - currentX) >= Math.max(10.0f, viewWidth/55))) {
				currentX -= viewWidth/55;
				travelOffset += viewWidth/55;
				if (travelOffset < stepWidth/2) {
					scale -= scaleStep;// 每次0.05,一开始变小,离开后变大.
				} else if (travelOffset < stepWidth) {
					scale += scaleStep;
				} else {
					travelOffset = travelOffset % stepWidth;// 把余留的进度给到剩余的过程运动进度
					scale = 1;// 恢复为原大小
				}
			}else{
				// Once within snap distance the dot lands exactly on the target, and scale and
				// travel progress reset, so the next move starts fresh.
				currentX = targetX;
				scale = 1.0f;
				travelOffset = 0 ;
			}
		}
	}
	
	/**
	 * Distance moved since the last whole step; it picks whether the dot shrinks or grows and is
	 * cleared on arrival.
	 */
	private float travelOffset = 0;
	
	public void setPosition(int index){
		// Indices outside 1 to 5 change nothing, yet the listener still receives the current
		// selectedIndex, which is 10 until a position has been chosen.
		switch (index) {
		case 1:
			selectedIndex=1;
			targetX = largeRadius;
			
			break;
		case 2:
			selectedIndex=2;
			targetX = largeRadius + 1*stepWidth;
			
			break;
		case 3:
			selectedIndex=3;
			targetX = largeRadius + 2*stepWidth;
			break;
		case 4:
			selectedIndex=4;
			targetX = largeRadius + 3*stepWidth;
			
			break;
		case 5:
			selectedIndex=5;
			targetX = largeRadius + 4*stepWidth;
			
			break;
		}
		//被选择的index位置返回给接口，等待计算。
		listener.onPositionSelected(selectedIndex);
	}

	//根据触摸位置选择对应的圆点
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//获取瞬间坐标。
		float touchX = event.getX();
        float touchY = event.getY();
        //判断在哪个点附近
        if (isPointInCircle(largeRadius, viewHeight/2, touchX, touchY, largeRadius)) {
        	selectedIndex =1;
            targetX = largeRadius;
            } else if (isPointInCircle(largeRadius + stepWidth*1, viewHeight/2, touchX, 
            		touchY, largeRadius)) {
            	selectedIndex =2;
                targetX = largeRadius + stepWidth*1;
            } else if (isPointInCircle(largeRadius + stepWidth*2, viewHeight/2, touchX, 
            		touchY, largeRadius)) {
            	selectedIndex =3;
                targetX = largeRadius + stepWidth*2;
            } else if (isPointInCircle(largeRadius + stepWidth*3, viewHeight/2, touchX, 
            		touchY, largeRadius)) {
            	selectedIndex =4;
                targetX = largeRadius + stepWidth*3;
            } else if (isPointInCircle(largeRadius + stepWidth*4, viewHeight/2, touchX, 
            		touchY, largeRadius)){
            	selectedIndex =5;
            	targetX = largeRadius + stepWidth*4;
            } 
        // onTouchEvent returns true for every event, so down, move and up all reach here and the
        // listener is called once per event.
        listener.onPositionSelected(selectedIndex);
       return true;
    }

    private boolean isPointInCircle(float circleX, float circleY, float pointX, 
            float pointY,float smallRadius) {
        // This is the straight-line distance, so the hit area is a disc rather than a square.
        float distance = (float) Math.sqrt((circleX - pointX) * (circleX - pointX) + 
                (circleY - pointY) * (circleY - pointY));
        return distance <= smallRadius;
    }
    
	@Override
	public void run() {
		while(running){
			long startTime = System.currentTimeMillis();
			drawFrame();
			updateAnimation();
			long endTime = System.currentTimeMillis();
			// Sleeps away what remains of a 50 ms frame, capping the loop near 20 frames per
			// second; a slower frame starts the next one at once.
			if (endTime - startTime < 50) {
				try {
					Thread.sleep(50 - (endTime - startTime));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void setOnViewClickListener(OnViewClickListener listener) {
		this.listener = listener;
	}
	

}
