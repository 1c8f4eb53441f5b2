/*
 * CircleAdapter for the StudyFragment's scrolling header: position 0 is the daily question card
 * and every later position is a banner image for the matching entry in fragment.streams. Creating
 * the card fills it through showDailyQuestion, which either binds today's question or starts a
 * fetch whose callback calls it again. Binding a banner sets its image and a BannerClickListener.
 * An index outside the stream list instead resets the list to a single empty Stream, refreshes the
 * banner and asks the fragment to load the top streams.
 */
package com.dralera.android.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dralera.android.entity.Stream;
import com.dralera.android.proxy.DailyQuestions;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.view.FitWidthImageView;
import com.dralera.widget.circlescrollerv2.CircleAdapter;
import com.dralera.widget.circlescrollerv2.ViewHolder;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class DailyAdapter extends CircleAdapter {
    Context context;
    final StudyFragment fragment;
    List<View> views;

    @Override
    public void onBindViewHolder(ViewHolder holder, int postion) {
        bindViewHolder((DailyViewHolder) holder, postion);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder2(parent, viewType);
    }

    public DailyAdapter(StudyFragment studyFragment, Context context) {
        fragment = studyFragment;
        this.context = context;
        views = new ArrayList();
    }

    @Override
    public int getItemCount() {
        // The item count comes straight from the fragment's streams, which includes the entry at
        // position 0 used by the question card.
        return fragment.streams.size();
    }

    // The first page shows the daily question, the others show banners.
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public int getOrientation() {
        return 2;
    }

    public DailyViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        DailyViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                // The question card is filled once here at creation, because bindViewHolder does
                // nothing for type 1.
                viewHolder = new DailyViewHolder(fragment, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_question, null, false));
                showDailyQuestion(viewHolder);
                break;
            case 2:
                // A banner page is a bare FitWidthImageView, which DailyViewHolder then uses as
                // its image.
                viewHolder = new DailyViewHolder(fragment, new FitWidthImageView(parent.getContext()));
                break;
        }
        // An unknown viewType returns null.
        return viewHolder;
    }

    public void bindViewHolder(DailyViewHolder myViewHolder, int index) {
        switch (getItemViewType(index)) {
            case 2:
                if (index >= 0 && index < fragment.streams.size()) {
                    Stream stream = (Stream) fragment.streams.get(index);
                    // A null stream or null id leaves the view unchanged, with no listener and no
                    // new image.
                    if (stream != null && stream.getId() != null) {
                        myViewHolder.image.setOnClickListener(new BannerClickListener(this, stream));
                        ImageLoader.displayImage(myViewHolder.image, stream.getDetail().getPicUrl(), new DisplayImageOptions.Builder().delayBeforeLoading(100).showImageOnLoading(R.drawable.default_banner).showImageForEmptyUri(R.drawable.default_banner).imageScaleType(ImageScaleType.NONE).showImageOnFail(R.drawable.default_banner).cacheInMemory(true).cacheOnDisk(true).build(), new DailyImageLoadListener(this, index));
                        return;
                    }
                    return;
                } else {
                    // For an out-of-range index the list becomes one empty Stream, so the count
                    // drops to 1 before the banner refresh and the reload.
                    fragment.streams.clear();
                    fragment.streams.addFirst(new Stream());
                    fragment.adapter.refreshBanner();
                    fragment.loadStreamTop();
                    return;
                }
            default:
                return;
        }
    }

    void showDailyQuestion(DailyViewHolder viewHolder) {
        JSONObject daily = DailyQuestions.getTodayDaily();
        if (daily != null) {
            // hasread defaults to false when missing; it only picks which log label the click
            // listener writes.
            boolean hasRead = daily.optBoolean("hasread", false);
            String description = daily.optString("description");
            String date = DailyQuestions.todayDate();
            // The date string is cut by position: the last two characters go to day, and those
            // from index 4 up to the last two go to month. For an 8-character string, day is
            // characters 6–7 and month is 4–5. The length must be at least 6.
            int len = date.length();
            viewHolder.day.setText(date.substring(len - 2, len));
            viewHolder.month.setText(date.substring(4, len - 2));
            viewHolder.daily.setOnClickListener(new DailyQuestionClickListener(this, daily, description, hasRead));
        } else if (viewHolder.daily.getTag() == null) {
            DailyQuestions.fetchDaily(new DailyQuestionCallback(this, viewHolder));
        }
    }
}
