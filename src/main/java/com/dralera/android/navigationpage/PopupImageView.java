/*
 * An image view that starts invisible. On the first show() after creation or after hide(), it
 * becomes visible and scales up from its center over 500 ms; the shown flag stops repeated show()
 * calls from restarting the animation.
 */
package com.dralera.android.navigationpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class PopupImageView extends ImageView
{

    private ScaleAnimation scaleAnimation;
    private boolean shown;


    public PopupImageView(Context context) {
        this(context, null);
    }

    public PopupImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupImageView(Context context, AttributeSet attrs, int defStyle) 
    {
        super(context, attrs, defStyle);
        // Scales both axes from 0 to 1, pivoting at half the view's own width and height.
        this.scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.scaleAnimation.setDuration(500);
        this.scaleAnimation.setInterpolator(new DecelerateInterpolator());
        
        this.shown = false;
        
        setVisibility(View.INVISIBLE);
    }

    
    public final void show()
    {
    	if (!this.shown)
    	{
            setVisibility(View.VISIBLE);
            startAnimation(scaleAnimation);
            
    		this.shown = true;
    	}
    }
    
    public final void hide()
    {
    	// Clearing the flag lets the next show() run the animation again.
    	this.shown = false;
    	setVisibility(View.INVISIBLE);
    }
    
}
