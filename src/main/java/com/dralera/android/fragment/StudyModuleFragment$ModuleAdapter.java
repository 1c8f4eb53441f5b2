/*
 * Supplies the module cards of StudyModuleFragment to its list, reading the fragment's modules
 * list directly for count and items. The constructor converts sizes from dp to pixels once; each
 * bind fills the text, gives the submit button a click listener for its module and paints the row
 * with a radial gradient of the module's colours.
 */
package com.dralera.android.fragment;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.drawable.RoundedBackgroundDrawable;
import com.dralera.android.entity.Module;
import com.dralera.widget.ViewUtils;
import com.telvivia.tifenapp.R;

class StudyModuleFragment$ModuleAdapter extends RecyclerView.Adapter<StudyModuleFragment$ModuleAdapter$ModuleViewHolder>
{
  final StudyModuleFragment fragment;
  private DisplayMetrics displayMetrics;
  private float cornerRadius;
  private float[] cornerRadii;
  private float gradientRadius;
  private RoundedBackgroundDrawable backgroundDrawable;

  @Override
  public int getItemCount()
  {
    return this.fragment.modules.size();
  }

  public StudyModuleFragment$ModuleAdapter(StudyModuleFragment fragment)
  {
    super();
    this.fragment = fragment;
    this.displayMetrics = this.fragment.getResources().getDisplayMetrics();
    // Unit 1 is dip, so 100 dp and 8 dp become pixels for this screen; at density 2.0 that is 200
    // and 16 px, and the drawable below gets (int)(2 * 16) = 32.
    this.gradientRadius = TypedValue.applyDimension(1, 100.0F, this.displayMetrics);
    this.cornerRadius = TypedValue.applyDimension(1, 8.0F, this.displayMetrics);
    this.backgroundDrawable = new RoundedBackgroundDrawable((int)(2.0F * this.cornerRadius), false, -1);
    this.cornerRadii = createCornerRadii();
  }

  @Override
  public StudyModuleFragment$ModuleAdapter$ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module, parent, false);
    return new StudyModuleFragment$ModuleAdapter$ModuleViewHolder(this, itemView);
  }

  @Override
  public void onBindViewHolder(StudyModuleFragment$ModuleAdapter$ModuleViewHolder holder, int position) {
        final Module module = this.fragment.modules.get(position);
        holder.title.setText(module.getTitle());
        holder.desc.setText(module.getDesc());
        // One drawable instance is set on every submit view, while each bind makes a new listener
        // tied to this position's module.
        ViewUtils.setBackground(holder.submit, this.backgroundDrawable);
        holder.submit.setOnClickListener(new ModuleClickListener2(this, module));
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, module.getColors());
        drawable.setGradientRadius(this.gradientRadius);
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        drawable.setCornerRadii(this.cornerRadii);
        ViewUtils.setBackground(holder.itemView, drawable);
    }

  private float[] createCornerRadii()
  {
    // Eight entries give the x and y radius of each of the four corners, all equal here.
    float[] radii = new float[8];
    for (int i = 0; i < radii.length; ++i)
      radii[i] = this.cornerRadius;
    return radii;
  }
}
