/*
 * Fills a question row holder's nine view fields from one row view and nulls them all in reset.
 * Every lookup is optional, so the row layout may lack any of these ids. Eight fields are cast to
 * their declared widget types, and layout_content is kept as a plain View.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder$$ViewInjector<T extends CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Optional lookups pass no description, since a missing view is not reported as an error
		// here.
		view = finder.findOptionalView(source, 2131624588, null);
		target.qHead = finder.castView(view, 2131624588, "field 'qHead'");
		view = finder.findOptionalView(source, 2131624591, null);
		target.qName = finder.castView(view, 2131624591, "field 'qName'");
		view = finder.findOptionalView(source, 2131624592, null);
		target.qTime = finder.castView(view, 2131624592, "field 'qTime'");
		view = finder.findOptionalView(source, 2131624599, null);
		target.qTitle = finder.castView(view, 2131624599, "field 'qTitle'");
		view = finder.findOptionalView(source, 2131624595, null);
		target.qContent = finder.castView(view, 2131624595, "field 'qContent'");
		view = finder.findOptionalView(source, 2131624598, null);
		target.qTag = finder.castView(view, 2131624598, "field 'qTag'");
		view = finder.findOptionalView(source, 2131624596, null);
		target.qImage = finder.castView(view, 2131624596, "field 'qImage'");
		view = finder.findOptionalView(source, 2131624594, null);
		target.qReply = finder.castView(view, 2131624594, "field 'qReply'");
		// layout_content is declared as View, so the found view is stored as it is, without
		// castView.
		view = finder.findOptionalView(source, 2131624597, null);
		target.layout_content = view;
	}

	/**
	 * reset clears only these fields; the row view and any listeners the adapter attached stay in
	 * place.
	 */
	@Override public void reset(T target) {
		target.qHead = null;
		target.qName = null;
		target.qTime = null;
		target.qTitle = null;
		target.qContent = null;
		target.qTag = null;
		target.qImage = null;
		target.qReply = null;
		target.layout_content = null;
	}
}
