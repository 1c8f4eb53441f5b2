/*
 * Connects ReadingItemFragment's views when ButterKnife.inject(this, view) runs. inject stores six
 * single views, builds three four-item lists, and gives eight views one shared listener that calls
 * performClick. Those eight ids are exactly the ones collected into mTexts and mIcons, so each
 * option text and icon both sits in a list and reports clicks, and performClick tells them apart
 * by id. reset nulls every field that inject sets.
 */
package com.dralera.android.reading;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralera.jlatex.LatexView;

public class ReadingItemFragment$$ViewInjector<T extends ReadingItemFragment>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails when the id is absent; castView then checks the type and names the
    // field in its error.
    target.article = ((LatexView)finder.castView((View)finder.findRequiredView(source, 2131624485, "field 'article'"), 2131624485, "field 'article'"));
    target.answerDesc = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624499, "field 'answerDesc'"), 2131624499, "field 'answerDesc'"));
    target.gistDesc = ((LatexView)finder.castView((View)finder.findRequiredView(source, 2131624501, "field 'gistDesc'"), 2131624501, "field 'gistDesc'"));
    target.gistTag = ((View)finder.findRequiredView(source, 2131624500, "field 'gistTag'"));
    target.analysisDesc = ((LatexView)finder.castView((View)finder.findRequiredView(source, 2131624503, "field 'analysisDesc'"), 2131624503, "field 'analysisDesc'"));
    target.analysisLayout = ((View)finder.findRequiredView(source, 2131624498, "field 'analysisLayout'"));
    // One listener instance serves all eight views; the clicked view arrives as v.
    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.performClick(v);
      }
    };
    ((View)finder.findRequiredView(source, 2131624488, "method 'performClick'")).setOnClickListener(clickListener);
    ((View)finder.findRequiredView(source, 2131624491, "method 'performClick'")).setOnClickListener(clickListener);
    ((View)finder.findRequiredView(source, 2131624494, "method 'performClick'")).setOnClickListener(clickListener);
    ((View)finder.findRequiredView(source, 2131624497, "method 'performClick'")).setOnClickListener(clickListener);
    ((View)finder.findRequiredView(source, 2131624487, "method 'performClick'")).setOnClickListener(clickListener);
    ((View)finder.findRequiredView(source, 2131624490, "method 'performClick'")).setOnClickListener(clickListener);
    ((View)finder.findRequiredView(source, 2131624493, "method 'performClick'")).setOnClickListener(clickListener);
    ((View)finder.findRequiredView(source, 2131624496, "method 'performClick'")).setOnClickListener(clickListener);
    // listOf keeps the array order, so position i of mLayouts, mTexts and mIcons belongs to the
    // same option slot; the fragment reads all three lists with one index.
    target.mLayouts = ButterKnife.Finder.listOf(new View[] { (View)finder.findRequiredView(source, 2131624486, "field 'mLayouts'"), (View)finder.findRequiredView(source, 2131624489, "field 'mLayouts'"), (View)finder.findRequiredView(source, 2131624492, "field 'mLayouts'"), (View)finder.findRequiredView(source, 2131624495, "field 'mLayouts'") });
    target.mTexts = ButterKnife.Finder.listOf(new LatexView[] { (LatexView)finder.findRequiredView(source, 2131624488, "field 'mTexts'"), (LatexView)finder.findRequiredView(source, 2131624491, "field 'mTexts'"), (LatexView)finder.findRequiredView(source, 2131624494, "field 'mTexts'"), (LatexView)finder.findRequiredView(source, 2131624497, "field 'mTexts'") });
    target.mIcons = ButterKnife.Finder.listOf(new ImageView[] { (ImageView)finder.findRequiredView(source, 2131624487, "field 'mIcons'"), (ImageView)finder.findRequiredView(source, 2131624490, "field 'mIcons'"), (ImageView)finder.findRequiredView(source, 2131624493, "field 'mIcons'"), (ImageView)finder.findRequiredView(source, 2131624496, "field 'mIcons'") });
  }
  
  /**
   * Also clears the three lists, so after reset the fragment must not use any of these fields
   * until inject runs again.
   */
  @Override
  public void reset(T target)
  {
    target.article = null;
    target.answerDesc = null;
    target.gistDesc = null;
    target.gistTag = null;
    target.analysisDesc = null;
    target.analysisLayout = null;
    target.mLayouts = null;
    target.mTexts = null;
    target.mIcons = null;
  }
}
