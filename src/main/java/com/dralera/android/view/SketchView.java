/*
 * Lets the user draw freehand strokes with a finger and keeps each finished stroke with its own
 * color. Touch events extend the current path, and on ACTION_UP the path is moved into mPaths with
 * its color stored in mPathColors. onDraw then paints the finished paths followed by the one in
 * progress. The listener is told true when a stroke starts and false on reset, so it must be set
 * before either happens.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SketchView extends View {
	private Paint mPaint;
	private List<Path> mPaths = new ArrayList<Path>();
	private Path mCurrentPath;
	private List<Path> mCurrentStrokes = new ArrayList<Path>();
	/**
	 * Each path added to mPaths gets an entry here at the same time, which onDraw relies on when
	 * unboxing the color.
	 */
	private HashMap<Path,Integer> mPathColors = new HashMap<Path,Integer>();
	private boolean mHasStrokes = false;
    private OnSketchStateListener mListener;
    private int mColor;
	public SketchView(Context context) {
		super(context);
		init();
	}
	
	public void setOnSketchTouchLinster(OnSketchStateListener lisenter){
		mListener = lisenter;
	}
	
	/**
	 * Replaces the paint with a width-4 stroke in the given color and reassigns that color to
	 * every finished stroke.
	 */
	public void setColor(int color){
		mPaint = new Paint();
		mPaint.setColor(color);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);  
		mPaint.setStrokeWidth(4);  
		mColor = color;
		// Recolor every stroke drawn so far with the new color
		HashMap<Path,Integer>  newColorMap = new HashMap<Path,Integer>();
		for (Map.Entry<Path, Integer> e : mPathColors.entrySet()) {
			newColorMap.put(e.getKey(), color);
		}
		mPathColors.clear();
		mPathColors.putAll(newColorMap);
		postInvalidate();
	}
	
	public int getColor(){
		return mPaint.getColor();
	}
	
	/**
	 * Fresh collections and a new path drop all strokes. The listener is then told the sketch is
	 * empty.
	 */
	public void reset(){
		mPaths = new ArrayList<Path>();
		mCurrentStrokes = new ArrayList<Path>();
		mPathColors = new HashMap<Path,Integer>();
		mCurrentPath = new Path();
		mHasStrokes = false;
		mListener.onStrokeStateChanged(false);
		postInvalidate();
	}
	
	public Boolean hasStrokes(){
		return mHasStrokes;
	}
	
	private void init(){
		setFocusable(true);
		setFocusableInTouchMode(true);
		mPaint = new Paint();
		mPaint.setColor(Color.WHITE);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);  
		mPaint.setStrokeWidth(5);  
		mColor = Color.WHITE;
		mCurrentPath = new Path();
	}
	
	@Override
	public void onDraw(Canvas canvas){
			for(Path p : mPaths){
				mPaint.setColor(mPathColors.get(p));
				canvas.drawPath(p, mPaint);
			}
			mPaint.setColor(mColor);
			canvas.drawPath(mCurrentPath,mPaint);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY(); 
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mCurrentStrokes = new ArrayList<Path>();
				// moveTo followed by lineTo to the same point makes a tap with no movement still
				// record a dot.
				mCurrentPath.moveTo(x, y);  
				mCurrentPath.lineTo(x, y); 
				mListener.onStrokeStateChanged(true);
				break;
			case MotionEvent.ACTION_MOVE:  
				mCurrentPath.lineTo(x, y); 
				break;  
			case MotionEvent.ACTION_UP: 
				mCurrentPath.lineTo(x, y); 
				// The finished path is kept, and a new Path starts the next stroke, so later
				// touches do not extend this one.
				mPaths.add(mCurrentPath);
				mPathColors.put(mCurrentPath,mColor);
				mHasStrokes = true;
				mCurrentPath = new Path();
				break;  
		}
		invalidate();
		// Returning true keeps the MOVE and UP events of the gesture coming to this view.
		return true;
	}

}
