/*
 * Binds the row views of one list item to the holder's fields. inject tries every id with an
 * optional lookup, so any id absent from the inflated row leaves its field null instead of
 * failing. The holder is built from three different row layouts, and each one contains only part
 * of these ids. reset sets all seventeen fields back to null.
 */
package com.dralera.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dralera.android.view.FadeContentButton;
import com.dralera.widget.circlescrollerv2.PagingIndicator;
import com.dralera.widget.circlescrollerv2.CircleScrollView;
import com.telvivia.tifenapp.R;

public class CommunityFragment$AskParallaxRecyclerAdapter$CommunityViewHolder$$ViewInjector<T extends CommunityFragment$AskParallaxRecyclerAdapter$CommunityViewHolder> implements Injector<T> {
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        // findOptionalView gives null when the id is not in this row, and a null passes through
        // castView unchanged. Code that reads qHead or any later field must therefore know which
        // row layout it is dealing with.
        view = finder.findOptionalView(source, R.id.qHead, null);
        target.qHead = finder.castView(view, R.id.qHead, "field 'qHead'");
        view = finder.findOptionalView(source, R.id.qName, null);
        target.qName = finder.castView(view, R.id.qName, "field 'qName'");
        view = finder.findOptionalView(source, R.id.qTime, null);
        target.qTime = finder.castView(view, R.id.qTime, "field 'qTime'");
        view = finder.findOptionalView(source, R.id.qStatus, null);
        target.qStatus = finder.castView(view, R.id.qStatus, "field 'qStatus'");
        view = finder.findOptionalView(source, R.id.qTitle, null);
        target.qTitle = finder.castView(view, R.id.qTitle, "field 'qTitle'");
        view = finder.findOptionalView(source, R.id.qContent, null);
        target.qContent = finder.castView(view, R.id.qContent, "field 'qContent'");
        view = finder.findOptionalView(source, R.id.qTag, null);
        target.qTag = finder.castView(view, R.id.qTag, "field 'qTag'");
        view = finder.findOptionalView(source, R.id.qImage, null);
        target.qImage = finder.castView(view, R.id.qImage, "field 'qImage'");
        view = finder.findOptionalView(source, R.id.qAnswer, null);
        target.qAnswer = finder.castView(view, R.id.qAnswer, "field 'qAnswer'");
        view = finder.findOptionalView(source, R.id.qReply, null);
        target.qReply = finder.castView(view, R.id.qReply, "field 'qReply'");
        // According to the holder's own comment, the scroll view, indicator, two buttons and
        // card_button_layout come from the card button row. For the loading and question rows they
        // stay null.
        view = finder.findOptionalView(source, R.id.circle_scroll_view, null);
        target.circleScrollView = finder.castView(view, R.id.circle_scroll_view, "field 'circleScrollView'");
        view = finder.findOptionalView(source, R.id.circle_scroll_indicator, null);
        target.scrollIndicator = finder.castView(view, R.id.circle_scroll_indicator, "field 'scrollIndicator'");
        view = finder.findOptionalView(source, R.id.button_left, null);
        target.buttonLeft = finder.castView(view, R.id.button_left, "field 'buttonLeft'");
        view = finder.findOptionalView(source, R.id.button_right, null);
        target.buttonRight = finder.castView(view, R.id.button_right, "field 'buttonRight'");
        // These three fields are typed View, so they are stored without a cast. loading_pb is only
        // found in the loading row, and layout_content is read only for question rows.
        view = finder.findOptionalView(source, R.id.card_button_layout, null);
        target.cardButtonLayout = view;
        view = finder.findOptionalView(source, R.id.layout_content, null);
        target.layout_content = view;
        view = finder.findOptionalView(source, R.id.loading_spinner, null);
        target.loading_pb = view;
    }

    /**
     * reset nulls every field that inject assigned, whether or not a view was found for it.
     */
    @Override public void reset(T target) {
        target.qHead = null;
        target.qName = null;
        target.qTime = null;
        target.qStatus = null;
        target.qTitle = null;
        target.qContent = null;
        target.qTag = null;
        target.qImage = null;
        target.qAnswer = null;
        target.qReply = null;
        target.circleScrollView = null;
        target.scrollIndicator = null;
        target.buttonLeft = null;
        target.buttonRight = null;
        target.cardButtonLayout = null;
        target.layout_content = null;
        target.loading_pb = null;
    }
}
