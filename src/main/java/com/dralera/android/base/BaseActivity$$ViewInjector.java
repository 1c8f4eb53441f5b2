/*
 * Binds the activity's optional title and home clicks: each of the two numeric ids is looked up
 * without failing if absent, and a found view gets a debounced listener that calls titleClick or
 * homeClick.
 */
package com.dralera.android.base;

import android.view.View;

import butterknife.ButterKnife;

public class BaseActivity$$ViewInjector<T extends BaseActivity> implements ButterKnife.Injector<T>
{

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = (View) finder.findOptionalView(source, 16908310, null);
		if (view != null)
		{
			view.setOnClickListener(new TitleClickListener(this, target));
		}
		view = (View) finder.findOptionalView(source, 16908332, null);
		if (view != null)
		{
			view.setOnClickListener(new HomeClickListener(this, target));
		}
	}

	@Override
	public void reset(T target)
	{
	}
}
