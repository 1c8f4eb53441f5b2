/*
 * Shows the samples layout and attaches an ExpandableLayoutDelegate to the injected expandable
 * layout.
 */
package com.dralera.android.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.view.ExpandableLayout;
import com.dralera.android.view.ExpandableLayoutDelegate;
import com.telvivia.tifenapp.R;

public class SamplesActivity extends BaseActivity{

    @InjectView(R.id.expandable_layout)
    ExpandableLayout mExpandableLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samples);
        ButterKnife.inject(this);

        ExpandableLayoutDelegate delegate = new ExpandableLayoutDelegate();
        // ButterKnife.inject must run before this, or mExpandableLayout would still be null when
        // the delegate is attached.
        delegate.attach(mExpandableLayout);
    }

    @Override
    public void goBack() {

    }

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }
}
