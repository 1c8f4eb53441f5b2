/*
 * Shows a reading-comprehension task: an article on top and a pager of questions in a sliding
 * panel below. onViewCreated builds the pager adapter and reads the question JSON and type from
 * the arguments, then loadQuestion fills the article and the adapter. questionType 4 changes how
 * the panel is sized and how span clicks pick a page. Span taps in the article move the pager,
 * checkAnalysisPage decides when to post a result dialog, goToPosition switches between analysis,
 * incorrect-only and single pages, and goToResult hands the answered questions to
 * ReadingComprehensionActivity.
 */
package com.dralera.android.reading;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralera.android.R;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.fragment.dialog.PhotoViewDialog;
import com.dralera.jlatex.OnURLImageClickListener;
import com.dralera.jlatex.SpanClickListener;
import com.dralera.jlatex.question.Question;
import com.dralera.jlatex.question.QuestionItem;
import com.dralera.widget.ViewUtils;
import com.dralera.widget.view.SlideLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.util.JsonUtil;
import com.dralera.android.util.Logger2;

public class ReadingTaskFragment extends BaseFragment implements SpanClickListener, OnURLImageClickListener {
    @InjectView(R.id.content_slide)
    SlideLayout mSlideLayout;
    @InjectView(R.id.q_desc)
    TextView mQDesc;
    @InjectView(R.id.q_control)
    TextView mQControl;
    @InjectView(R.id.content)
    ArticleLayout articleLayout;

    @InjectView(R.id.base_view_pager)
    ViewPager mViewPager;

    /**
     * Created in onViewCreated; loadQuestion and every navigation method use it, so none of them
     * may run before the view exists.
     */
    ReadingPagerAdapter pagerAdapter;

    // Static accessor for helper classes in this package.
    static void access$2100(ReadingTaskFragment fragment, int position) {
        fragment.checkAnalysisPage(position);
    }

    public static ReadingTaskFragment newInstance(Bundle params) {
        ReadingTaskFragment fragment = new ReadingTaskFragment();
        if (params != null) {
            fragment.setArguments(params);
        }
        return fragment;
    }

    public ReadingTaskFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reading, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final PageChangeListener pageListener = new PageChangeListener(this);

        pagerAdapter = new ReadingPagerAdapter(getChildFragmentManager(), new PagerCallback(this));
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(pageListener);
        mViewPager.requestDisallowInterceptTouchEvent(true);
        mViewPager.setVerticalScrollBarEnabled(false);

        ViewUtils.setupScrollView(mViewPager);

        Bundle params = getArguments();
        final String qid = params.getString("qid");
        // questionType must be set before loadQuestion, which copies it into the parsed Question
        // and branches on it; Bundle.getInt gives 0 when the key is missing, replacing the field's
        // initial 2.
        questionType = params.getInt("reading-q-type");

        // The qid argument holds the question's JSON text, which loadQuestion parses directly.
        loadQuestion(qid);
    }

    /**
     * Question layout mode; 4 selects the variant where the panel height follows the clicked
     * question and q_control is hidden.
     */
    int questionType = 2;

    private void checkAnalysisPage(int position) {

                Logger2.d("type = " + pagerAdapter.getType() + "  position = " + position );
        // Three completion modes, checked in order: in analytical mode the trigger is the
        // adapter's last page, while in all-analytical and click-analytical modes it is the last
        // question's index.
        if (pagerAdapter.isAnalytical() && position == pagerAdapter.getCount() - 1) {
            Logger2.d("isAnalytical = " + pagerAdapter.isAnalytical() + "  position = " + position );
            final int size = pagerAdapter.getQuestions().size();
            // The dialog waits for the second visit when the last question has an extra page.
            if (pagerAdapter.getQuestions().get(size-1).hasExtraPage) {
                analysisCount++;
                // Uses ==, so with hasExtraPage set the first arrival counts 1 and shows nothing,
                // the second counts 2 and shows, and a third counts 3 and shows nothing.
                if (analysisCount == 2) {
                    showResultDialog();
                }
            } else {
                showResultDialog();
            }
        } else if (pagerAdapter.isAllAnalytical() && position == pagerAdapter.getQuestions().size() - 1) {
            Logger2.w("isAllAnalytical = " + pagerAdapter.isAllAnalytical() + "  position = " + position );
            showResultDialog();
        } else if (pagerAdapter.isClickAnalytical() && position == pagerAdapter.getQuestions().size() - 1) {
            Logger2.w("isClickAnalytical = " + pagerAdapter.isClickAnalytical() + "  position = " + position);
            showResultDialog();
        }
    }

    /**
     * Counts arrivals on the last page in analytical mode when the last question has an extra
     * page; it lives as long as this fragment instance.
     */
    private int analysisCount = 0;

    private void showResultDialog() {
        // A true tag_reading_comprehension flag in the DialogScreenFragment preferences suppresses
        // the dialog entirely.
        final SharedPreferences preferences = getActivity().getSharedPreferences("DialogScreenFragment", 0);
        final boolean isShow = preferences.getBoolean("tag_reading_comprehension", false);

        if (!isShow) {
            final String tag = "reading-result";
            final Fragment f = getActivity().getSupportFragmentManager().findFragmentByTag(tag);
            // Skips when a fragment tagged reading-result already exists in the activity's manager
            // or this fragment is not visible, so repeated page changes do not stack dialogs.
            if (f == null && isVisible()) {
                final FragmentManager manager = getChildFragmentManager();
                if (manager != null && !getActivity().isFinishing()) {
                    // The dialog is shown through postDelayedTask after 300 ms, with the child
                    // manager handed to ShowResultTask; the finishing check avoids posting for an
                    // activity that is going away.
                    postDelayedTask(new ShowResultTask(this, manager), 300L);
                }
            }
        }
    }

    public void loadQuestion(String qid) {
        // Clears the adapter first so questions from a previous call do not remain if parsing
        // fails below.
        pagerAdapter.clear();

        final JSONObject object = JsonUtil.toObject(qid);

        Logger2.w("qid->" + qid);
        final Gson gson = new Gson();
        final Question question = gson.fromJson(object.toString(), Question.class);
        // The type comes from the arguments, not from the JSON, and overrides whatever Gson set.
        question.type = questionType;

        articleLayout.setQuestion(question);
        articleLayout.smoothScrollTo(0, 0);

        articleLayout.setOnSpanClickListener(this);
        articleLayout.setOnURLImageClickListener(this);
        // The article starts inactive; the first span click in type 4 activates it and binds
        // answers.
        articleLayout.setActive(false);

        try {
            final JSONArray jsonArray = object.getJSONArray("children");
            pagerAdapter.setQuestions(QuestionParser.parse(jsonArray, questionType));

            if (questionType == 4) {
                // Type 4 starts with a zero-height panel and no toggle; onSpanClick and
                // adjustPanelHeight set a real height later.
                mSlideLayout.setPanelHeight(0);

                mQControl.setVisibility(View.GONE);
                updateProgressText(0);
            } else {
                mViewPager.setCurrentItem(0);
                updateProgressText(0);
                // Reopens a collapsed panel so the first question is visible, keeping the toggle
                // label in step.
                if (mSlideLayout != null && mSlideLayout.isCollapsed()) {
                    mSlideLayout.expand();
                    showCollapseLabel();
                }
            }
        } catch (final JSONException e) {
            // A JSONException is only logged, leaving an empty pager; any other failure shows a
            // message instead.
            e.printStackTrace();
        } catch (Exception e) {
            showMessage("出错了");
        }
    }

    @OnClick(R.id.q_control)
    public void showDrag(View view) {
        Logger2.w();
        // Toggles first, then reads the new state: a panel that is now collapsed gets the expand
        // label, an open one gets the collapse label.
        if (mSlideLayout != null) {
            mSlideLayout.toggle();
            if (mSlideLayout.isCollapsed()) {
                showExpandLabel();
            } else {
                showCollapseLabel();
            }
        }
    }

    private void showCollapseLabel() {
        mQControl.setText("收起");
        final Drawable up = ViewUtils.getDrawable(getActivity(), R.drawable.ic_keyboard_arrow_up_grey_24dp);
        mQControl.setCompoundDrawablesWithIntrinsicBounds(null, null, up, null);
    }

    private void showExpandLabel() {
        mQControl.setText("展开");
        final Drawable down = ViewUtils.getDrawable(getActivity(), R.drawable.ic_keyboard_arrow_down_grey_24dp);
        mQControl.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
    }


    public void goToResult(boolean handIn) {
        // Passes the live question list under reading-parameter, the key ResultCardFragment reads,
        // together with the hand-in flag and the same qid JSON.
        final ArrayList<QuestionItem> questions = pagerAdapter.getQuestions();

        final Bundle bundle = new Bundle();
        bundle.putBoolean("hand_in", handIn);
        final String qid = getArguments().getString("qid");
        bundle.putString("qid", qid);
        bundle.putParcelableArrayList("reading-parameter", questions);

        final FragmentActivity activity = getActivity();
        // Only ReadingComprehensionActivity can show the report; any other host just logs.
        if (activity instanceof ReadingComprehensionActivity) {
            ((ReadingComprehensionActivity) activity).showReport(bundle);
        } else {
            Logger2.w("get a error activity");
        }
    }

    public void goToPosition(final int position) {
        // Negative positions are commands: -3 switches the adapter to analysis and -2 to incorrect
        // questions, both from page 0 with the panel resized, while -1 returns at once and skips
        // the panel expansion below. Any other value is a page index.
        switch (position) {
            case -3:
                pagerAdapter.showAnalysis();
                mViewPager.setCurrentItem(0);
                adjustPanelHeight(position);
                break;
            case -2:
                pagerAdapter.showIncorrect();
                mViewPager.setCurrentItem(0);
                adjustPanelHeight(position);
                break;
            case -1:
                return;
            default:
                final ArrayList<QuestionItem> items = pagerAdapter.getQuestions();
                // If any item is finished, the adapter is refreshed once and the panel resized as
                // for -1; break leaves only the loop, so the page change still happens.
                for (QuestionItem item : items) {
                    if (item.finished) {
                        Logger2.d("已经做完试卷,刷新一次布局");
                        pagerAdapter.notifyDataSetChanged();
                        adjustPanelHeight(-1);
                        break;
                    }
                }
                mViewPager.setCurrentItem(position);
                break;
        }

        // Outside type 4, every navigation except -1 leaves the panel expanded.
        if (questionType != 4) {
            if (mSlideLayout.isCollapsed()) {
                mSlideLayout.expand();
                showCollapseLabel();
            }
        }
    }

    private void adjustPanelHeight(int position) {
        // Only type 4 has a variable panel. Example: position -2 gives 240 dp, which at a density
        // of 2.0 is 480 pixels; a page index gives 165 dp, or 330 pixels.
        if (questionType == 4) {
            // Panel height in dp: taller for negative positions.
            final float height = position < 0 ? 240.0F : 165.0F;
            final int heightInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
            mSlideLayout.setPanelHeight(heightInPixels);
            mQControl.setVisibility(View.GONE);
            showCollapseLabel();
        }
    }

    public void updateProgressText(int position) {
        // getQuestionNumber maps the page to a zero-based question number. Example: number 4 of 10
        // gives num "5" and a six-character text; the span from 1 to num.length() + 1, here 1 to
        // 2, colours just the number, since exactly one character precedes it.
        String num = String.valueOf(pagerAdapter.getQuestionNumber(position) + 1);

        final String content = "第" + num + "/" + pagerAdapter.getTotal() + "题";
        final SpannableString ss = new SpannableString(content);
        final int color = getResources().getColor(R.color.primary);
        ss.setSpan(new ForegroundColorSpan(color), 1, num.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        mQDesc.setText(ss);
    }

    @Override
    public void onSpanClick(int x, int y, int position, String content) {
        Logger2.w("x->" + x + "   y->" + y + "  position->" + position + "  content->" + content);

        final ArrayList<QuestionItem> questions = pagerAdapter.getQuestions();
        // Ignores span positions outside the question list.
        if (position < 0 || position >= questions.size()) {
            return;
        }

        if (questionType == 4) {
            // Only the first click activates the article and binds answers from the adapter's
            // answer map; later clicks skip this.
            if (!articleLayout.isActive()) {
                articleLayout.setActive(true);
                final ArrayList<QuestionItem> items = pagerAdapter.getQuestions();
                articleLayout.bindAnswers(position, items, pagerAdapter.getAnswerMap());
            }

            final QuestionItem questionItem = questions.get(position);
            // In type 4 a question index is not a page index, so findPage maps it; -1 means no
            // page and the pager stays where it is.
            final int page = pagerAdapter.findPage(position);
            if (page != -1) {
                mViewPager.setCurrentItem(page);
            }
            // The panel height follows the clicked question: 240 dp for long content, otherwise
            // 165 dp.
            final float height = questionItem.hasLongContent() ? 240.0F : 165.0F;
            final int heightInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
            if (mSlideLayout != null) {
                mSlideLayout.setPanelHeight(heightInPixels);
            }
        } else {
            // Here question index and page index coincide, so the position is used as the page.
            mViewPager.setCurrentItem(position);
            if (mSlideLayout != null && mSlideLayout.isCollapsed()) {
                mSlideLayout.expand();
                showCollapseLabel();
            }
        }
    }

    @Override
    public void onURLImageClick(int x, int y, final String URL) {
        Log.e("ReadingTaskFragment", "x->" + x + "  y->" + y + "  URL->" + URL);
        // Shows the tapped image's URL in a PhotoViewDialog on the child fragment manager.
        DialogFragment dialog = PhotoViewDialog.newInstance(URL);
        dialog.show(getChildFragmentManager(), "key-photo-url");
    }
}
