/*
 * Binds the title, desc and submit text views of one module row into its holder; the holder calls
 * inject from its constructor, and reset nulls the fields.
 */
package com.dralera.android.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvivia.tifenapp.R;

public class StudyModuleFragment$ModuleAdapter$ModuleViewHolder$$ViewInjector<T extends StudyModuleFragment$ModuleAdapter$ModuleViewHolder>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T holder, Object source)
  {
    // Each lookup is required: a row layout without one of these ids, or with a non-TextView
    // there, fails with an exception naming the field.
    holder.title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'"));
    holder.desc = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.desc, "field 'desc'"), R.id.desc, "field 'desc'"));
    holder.submit = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'"));
  }

  @Override
  public void reset(T holder)
  {
    holder.title = null;
    holder.desc = null;
    holder.submit = null;
  }
}
