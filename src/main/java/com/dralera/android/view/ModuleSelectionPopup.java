/*
 * Full-screen module picker built from the moduleselection layout, with three fixed cards whose
 * title, description, gradient colours and action are set in the constructor. A card click goes to
 * ModuleClickListener, which reports that Module to the listener, while a click on the root view
 * reports a cancellation and starts the exit animation. show() fades the root in and scales the
 * main content out from its top-right corner before calling showAtLocation; dismissWithAnimation
 * reverses both and gives the zoom's end to ModuleSelectionAnimationListener.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dralera.android.drawable.RoundedBackgroundDrawable;
import com.dralera.android.entity.Module;
import com.dralera.android.entity.ModuleAction;
import com.dralera.android.util.DensityUtils;
import com.dralera.widget.ViewUtils;
import com.telvivia.tifenapp.R;

import java.util.LinkedList;

public class ModuleSelectionPopup extends PopupWindow {

    /**
     * Read directly by the click listeners; while null, card clicks only log and root clicks only
     * dismiss.
     */
    ModuleSelectionListener listener;
    private LinkedList<Module> modules;
    private Context context;
    private float cornerRadius;
    private Drawable submitBackground;
    private View rootView;
    private int screenWidth;
    private int screenHeight;
    private View backgroundView;
    private View mainContentView;
    /**
     * Card views matched by index to the modules list in initViews.
     */
    private View[] moduleViews;
    private final Rect windowRect = new Rect();
    private final int[] location = new int[2];
    private float gradientRadius;

    public ModuleSelectionPopup(Context context, int width, int height) {
        super(context);
        moduleViews = new View[3];
        this.context = context;
        // dp to pixels: 100 dp gradient radius and 8 dp corners, e.g. 300 px and 24 px at density
        // 3.
        gradientRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                100, context.getResources().getDisplayMetrics());
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8, context.getResources().getDisplayMetrics());
        // One drawable instance is shared by all three submit labels.
        submitBackground = new RoundedBackgroundDrawable((int) (cornerRadius * 2), false, 0xffffffff);
        setWidth(width);
        setHeight(height);
        screenWidth = DensityUtils.getScreenWidth(context);
        screenHeight = DensityUtils.getScreenHeight(context);
        modules = new LinkedList<Module>();
        Module module = new Module();
        module.setTitle("同步练习");
        module.setDesc("适用于高一高二教材同步");
        module.setColors(new int[]{
                0xfffbd263, 0xfff3a84b
        });
        module.setAction(ModuleAction.TONGBU);

        Module zongheModule = new Module();
        zongheModule.setTitle("综合刷题");
        zongheModule.setDesc("适用于高三总复习");
        zongheModule.setColors(new int[]{
                0xff00cd9b, 0xff00bf85
        });
        zongheModule.setAction(ModuleAction.ZONGHE);

        Module zhishidianModule = new Module();
        zhishidianModule.setTitle("知识点讲解");
        zhishidianModule.setDesc("用于查看学习方法和解题技巧");
        zhishidianModule.setColors(new int[]{
                0xff00bfff, 0xff0099fe
        });
        zhishidianModule.setAction(ModuleAction.MODULE);

        // Order matters: index 0, 1 and 2 map to module_tongbu, module_zhonghe and
        // module_zhishidian in initViews.
        modules.add(module);
        modules.add(zongheModule);
        modules.add(zhishidianModule);

        setBackgroundDrawable(new ColorDrawable(0));
        // initViews reads one module per card, so the list must be filled first.
        initViews();
        update();
    }

    public ModuleSelectionPopup(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private float[] createCornerRadii() {
        // GradientDrawable takes eight values, an x and y radius for each of the four corners; all
        // get the 8 dp radius.
        float[] cornerRadii = new float[8];
        for (int i = 0; i < cornerRadii.length; i++) {
            cornerRadii[i] = cornerRadius;
        }
        return cornerRadii;
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.moduleselection, null, false);
        backgroundView = rootView.findViewById(R.id.background_view);
        rootView.setClickable(false);
        rootView.setOnClickListener(new ModuleSelectionDismissListener(this));

        mainContentView = rootView.findViewById(R.id.main_content);
        moduleViews[0] = rootView.findViewById(R.id.module_tongbu);
        moduleViews[1] = rootView.findViewById(R.id.module_zhonghe);
        moduleViews[2] = rootView.findViewById(R.id.module_zhishidian);
        // modules.get(i) needs at least as many modules as card views.
        for (int i = 0; i < moduleViews.length; i++) {
            View moduleView = moduleViews[i];
            Module module = modules.get(i);
            TextView title = (TextView) moduleView.findViewById(R.id.title);
            TextView desc = (TextView) moduleView.findViewById(R.id.desc);
            TextView submit = (TextView) moduleView.findViewById(R.id.submit);

            title.setText(module.getTitle());
            desc.setText(module.getDesc());
            ViewUtils.setBackground(submit, submitBackground);

            moduleView.setOnClickListener(new ModuleClickListener(this, module));

            // Radial gradient of the module's two colours with a 100 dp radius and rounded
            // corners, set as the card's background.
            GradientDrawable modulePressBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    module.getColors());
            modulePressBackground.setGradientRadius(gradientRadius);
            modulePressBackground.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            modulePressBackground.setCornerRadii(createCornerRadii());
            ViewUtils.setBackground(moduleView, modulePressBackground);
        }
        setContentView(rootView);
    }

    public void show(View view) {
        // Drops any animation still attached to the two views before the new ones start.
        rootView.clearAnimation();
        mainContentView.clearAnimation();
        Animation alpha = AnimationUtils.loadAnimation(context, R.anim.alpha_in);
        // Grows from zero about x = screenWidth, y = 0 in the view's own pixels, its top-right
        // corner when the view spans the screen; 200 ms, ease-in-out.
        ScaleAnimation zoom = new ScaleAnimation(0.0f, 1.0f,
                0.0f, 1.0f, ScaleAnimation.ABSOLUTE, screenWidth, ScaleAnimation.ABSOLUTE, 0);
        zoom.setDuration(200);
        zoom.setInterpolator(new AccelerateDecelerateInterpolator());
        rootView.startAnimation(alpha);
        mainContentView.startAnimation(zoom);

        // Origin 0, 0 with no gravity; size comes from the constructor's width and height, full
        // screen by default.
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    public void dismissWithAnimation() {
        rootView.clearAnimation();
        mainContentView.clearAnimation();

        Animation alpha = AnimationUtils.loadAnimation(context, R.anim.alpha_out);
        // Mirror of show(): shrinks toward the same pivot while the root fades out.
        ScaleAnimation zoom = new ScaleAnimation(1.0f, 0.0f,
                1.0f, 0.0f, ScaleAnimation.ABSOLUTE, screenWidth, ScaleAnimation.ABSOLUTE, 0);
        zoom.setDuration(200);
        zoom.setInterpolator(new AccelerateDecelerateInterpolator());
        // Only the zoom has a listener, so its end governs what follows the exit.
        zoom.setAnimationListener(new ModuleSelectionAnimationListener(this));

        rootView.startAnimation(alpha);
        mainContentView.startAnimation(zoom);
    }

    public void setOnModuleSelectListener(ModuleSelectionListener listener) {
        this.listener = listener;
    }
}
