/*
 * Gives subclasses a shared frame of a title bar above a content area. onCreateView inflates the
 * bar layout, looks up the bar's views, asks the subclass for its content through
 * createContentView and fills the content area with it. ButterKnife injection runs last, over the
 * whole tree, so injected fields can point at views from both the bar and the subclass's content.
 * The title helpers only act after onCreateView has set titleView.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralera.android.base.BaseFragment;
import com.telvivia.tifenapp.R;

public abstract class ActionBarFragment extends BaseFragment {

    protected int actionBarMode = 0;
    protected ViewGroup rootView;
    protected TextView titleView;
    protected TextView messageView;
    protected View messagePoint;
    protected RelativeLayout contentLayout;
    protected String titleText = null;
    /** The module switch at the bar's right end (hidden unless a subclass shows it), and the bar itself as its popup's anchor. */
    protected TextView moduleButton;
    protected View moduleAnchor;

    /**
     * Called once from onCreateView with the content area as container. The returned view must not
     * already have a parent, because it is added to that area right after.
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.actionbar_title, container, false);
        titleView = (TextView) rootView.findViewById(R.id.actionbar_title);
        messageView = (TextView) rootView.findViewById(R.id.action_message);
        messagePoint = rootView.findViewById(R.id.message_point);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.content_layout);
        moduleButton = (TextView) rootView.findViewById(R.id.action_module);
        moduleAnchor = rootView.findViewById(R.id.actionbar_layout);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = createContentView(inflater, contentLayout);
        contentLayout.addView(view, layoutParams);
        // Runs after the content is added, so views inflated by createContentView are found too.
        ButterKnife.inject(this, rootView);
        
        return rootView;
    }

    /**
     * Same as passing true, which keeps the title's compound drawables.
     */
    public void setActionBarTitle(String title) {
        setActionBarTitle(title, true);
    }

    /**
     * Shows the title and sets its text, and passing false also removes its compound drawables.
     * Before onCreateView, titleView is null and nothing happens.
     */
    public void setActionBarTitle(String title, boolean shouldClearDrawable) {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            if (!shouldClearDrawable) {
                titleView.setCompoundDrawables(null, null, null, null);
            }
        } else if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }
}
