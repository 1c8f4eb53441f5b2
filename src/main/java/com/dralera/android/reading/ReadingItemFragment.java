/*
 * Displays one reading question from the "reading-parameter" argument: the article text from d, up
 * to four choices from c, a summary naming the choice whose a equals the first value of the
 * question's a list, and optional gist and analysis sections. updateIcons sets each option icon's
 * state through IconStateHelper. Called with nulls, it reads the question's stored fields; after a
 * click, it writes the picked choice into the question and passes the question to the
 * AnswerCallback. Icon content descriptions are matched against choice d text and against f, so
 * both must use the same values.
 */
package com.dralera.android.reading;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.dralera.android.R;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.fragment.dialog.PhotoViewDialog;
import com.dralera.jlatex.LatexView;
import com.dralera.jlatex.question.Choice;
import com.dralera.jlatex.question.QuestionItem;
import com.dralera.jlatex.question.Solution;
import com.dralera.jlatex.OnURLImageClickListener;
import com.dralera.widget.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import com.dralera.android.util.Logger2;

public class ReadingItemFragment extends BaseFragment
        implements OnURLImageClickListener

{

    @InjectView(R.id.txt_article)
    LatexView article;
    @InjectView(R.id.txt_correct_answer)
    TextView answerDesc;
    @InjectView(R.id.txt_gist_desc)
    LatexView gistDesc;
    @InjectView(R.id.txt_gist_tag)
    View gistTag;
    @InjectView(R.id.txt_analysis_desc)
    LatexView analysisDesc;
    @InjectView(R.id.layout_analysis)
    View analysisLayout;

    @InjectViews({R.id.layout_option_1, R.id.layout_option_2, R.id.layout_option_3, R.id.layout_option_4})
    List<View> mLayouts;

    @InjectViews({R.id.txt_option_1, R.id.txt_option_2, R.id.txt_option_3, R.id.txt_option_4})
    List<LatexView> mTexts;
    @InjectViews({R.id.icon_1, R.id.icon_2, R.id.icon_3, R.id.icon_4})
    List<ImageView> mIcons;
    /**
     * Set in onViewCreated to the d text of the choice matching selectedChoice, before
     * updateIcons(null, null) runs. It stays null when no choice matches, and then no icon gets
     * state 3 on the null-f path.
     */
    String correctText;
    protected QuestionItem question;
    private AnswerCallback callback;
    /**
     * Stays -1 when the question's a list is empty; in that case only a choice whose a is -1 could
     * match.
     */
    int selectedChoice = -1;


    /**
     * The callback is set only when args is non-null, and onCreate reads getArguments() without a
     * check, so args must not be null. The callback lives only in a field, so a copy the framework
     * re-creates from its arguments has none, and clicks then reach no callback.
     */
    public static ReadingItemFragment newInstance(Bundle args,
                                                  AnswerCallback cb) {
        final ReadingItemFragment fragment = new ReadingItemFragment();
        if (args != null) {
            fragment.setArguments(args);
            fragment.setCallback(cb);
        }
        return fragment;
    }

    private void setCallback(AnswerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // Read here, before onCreateView, because the layout choice there depends on question.n.
        this.question = getArguments().getParcelable("reading-parameter");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int rid = question.n == 2 ? 2130968720 : R.layout.view_reading_item;
        View view = inflater.inflate(rid, container, false);
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.setup(view);
        article.setQuestionType(this.question.n);
        view.setVerticalScrollBarEnabled(false);
        if (TextUtils.isEmpty(this.question.d)) {
            article.setVisibility(View.GONE);
        } else {
            article.setText(this.question.d);
        }
        article.setOnURLImageClickListener(this);
        final SpannableStringBuilder answerText = new SpannableStringBuilder();
        answerText.append("正确答案是");
        final ArrayList<Integer> codes = this.question.a;
        final int count = codes.size();

        final ArrayList<Choice> choices = this.question.c;

        if (count > 0) {
            this.selectedChoice = codes.get(0);
        }
        // 7 dp in pixels; at a density of 2.0 this is 14, the value the trace below uses.
        final int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 7.f, getResources()
                        .getDisplayMetrics());
        final int availableButtons = choices.size();
        // Each choice whose a equals selectedChoice appends its d inside a colored span. After the
        // five-character prefix, a d of "B" gets the span from 5 to 6. With several matches each
        // one is appended, and correctText keeps the last.
        for (Choice choice : choices) {
            if (this.selectedChoice == choice.a) {
                this.correctText = choice.d;
                final ForegroundColorSpan span = new ForegroundColorSpan(
                        Color.rgb(0, 204, 156));
                final int s = answerText.length();
                final int e = s + choice.d.length();
                answerText.append(choice.d);
                answerText.setSpan(span, s, e,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // There are always four slots. The first choices.size() are shown and filled and the rest
        // are hidden, so choices past the fourth get no slot.
        for (int i = 0; i < 4; i++) {
            final View container = mLayouts.get(i);
            if (i >= 0 && i < availableButtons) {
                container.setVisibility(View.VISIBLE);
                final LatexView textView = mTexts.get(i);
                Choice c = choices.get(i);
                textView.setText(c.b);
                textView.setTag(c);
                textView.setOnURLImageClickListener(this);
                textView.setPadding(0, 0, 0, 0);
                textView.setHorizontallyScrolling(false);
                // Deferred through postTask; sizes the view to its text. The cast truncates, so a
                // measured 37.4 becomes 37 and, being fractional, gets the padding 14 for 51. An
                // exact 40.0 is above 2 × 14 and stays 40, while an exact 20.0 is at most 28 and
                // becomes 34.
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        float width = textView.getPaint().measureText(textView.getText().toString());
                        int textWidth = (int) width;
                        if (width > (textWidth + 0.0001f)) {
                            textWidth += padding;
                        } else if (width <= 2 * padding) {
                            textWidth += padding;
                        }
                        textView.setHorizontallyScrolling(true);
                        ViewGroup.LayoutParams params = textView.getLayoutParams();
                        params.width = textWidth;
                        textView.setLayoutParams(params);
                    }
                });
            } else {
                container.setVisibility(View.GONE);
            }
        }

        // Called after correctText is known, because the stored-state path compares icons with it.
        updateIcons(null, null);
        // The suffix is added only when b() is true. There is one text when f is null and another
        // when a() is true; otherwise f itself is appended in a second colored span, placed the
        // same way as the first.
        if (this.question.b()) {
            if (this.question.f == null) {
                answerText.append(",你没作答");
            } else if (this.question.a()) {
                answerText.append(",回答正确");
            } else {
                answerText.append(",你的回答是");
                final ForegroundColorSpan span = new ForegroundColorSpan(
                        Color.rgb(255, 115, 115));
                final int s = answerText.length();
                final int e = s + this.question.f.length();
                answerText.append(this.question.f);
                answerText.setSpan(span, s, e,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        this.answerDesc.setText(answerText);
        String txt = this.question.e;
        if (TextUtils.isEmpty(txt)) {
            gistTag.setVisibility(View.GONE);
            gistDesc.setVisibility(View.GONE);
        } else {
            gistTag.setVisibility(View.VISIBLE);
            gistDesc.setVisibility(View.VISIBLE);
            gistDesc.setText(txt);
        }
        // Uses only the first Solution, so the list in field b must not be empty.
        ArrayList<Solution> solution = this.question.b;
        this.analysisDesc
                .setText(solution.get(0).a);

        analysisLayout
                .setVisibility(this.question.j ? View.VISIBLE : View.GONE);
    }


    /**
     * With a null icon or text, states come from the question. If f is null, the icon matching
     * correctText gets 3 when b() is true. If f is set and b() is true, f's icon gets 3 when a()
     * is true; otherwise f's icon gets 5 and correctText's icon gets 3. If f is set and b() is
     * false, f's icon gets 2. Every other icon gets 1. Comparisons ignore case except in that last
     * case.
     */
    public void updateIcons(ImageView icon, TextView text) {
        if (icon == null || text == null) {
            if (question.f == null) {
                boolean yes = this.question.b();
                for (ImageView imageView : mIcons) {
                    if (null != this.correctText && this.correctText.equalsIgnoreCase(imageView.getContentDescription().toString()) && yes) {
                        IconStateHelper.setState(imageView, 3);
                    } else {
                        IconStateHelper.setState(imageView, 1);
                    }
                }
            } else if (question.b()) {
                for (ImageView temp : mIcons) {
                    String ans = String.valueOf(temp.getContentDescription());
                    if (this.question.a()) {
                        if (ans.equalsIgnoreCase(this.question.f)) {
                            IconStateHelper.setState(temp, 3);
                        } else {
                            IconStateHelper.setState(temp, 1);
                        }
                    } else {
                        if (ans.equalsIgnoreCase(this.question.f)) {
                            IconStateHelper.setState(temp, 5);
                        } else if (ans.equalsIgnoreCase(this.correctText)) {
                            IconStateHelper.setState(temp, 3);
                        } else {
                            IconStateHelper.setState(temp, 1);
                        }
                    }

                }
            } else {
                for (ImageView temp : mIcons) {
                    String ans = String.valueOf(temp.getContentDescription());
                    if (this.question.f.equals(ans)) {
                        IconStateHelper.setState(temp, 2);
                    } else {
                        IconStateHelper.setState(temp, 1);
                    }
                }
            }
        } else {
            // A click changes nothing once b() is true. Before that, it copies the tagged Choice's
            // a and b into g and h, stores the icon's content description in f and whether it
            // matches correctText in i. It then marks that icon 2 and every other icon 1, and
            // sends the question to the callback under "call-back".
            if (!this.question.b()) {
                for (ImageView temp : mIcons) {
                    if (temp == icon) {
                        Object obj = text.getTag();
                        if (obj instanceof Choice) {
                            this.question.g = ((Choice) obj).a;
                            this.question.h = ((Choice) obj).b;
                        }
                        String ans = String.valueOf(temp.getContentDescription());
                        this.question.f = ans;
                        this.question.i = ans.equalsIgnoreCase(this.correctText);
                        IconStateHelper.setState(temp, 2);
                        // Skips the state 1 assignment below, so the clicked icon keeps state 2.
                        continue;
                    }
                    IconStateHelper.setState(temp, 1);
                }
                if (this.callback != null) {
                    Bundle args = new Bundle();
                    args.putParcelable("call-back", this.question);
                    this.callback.onAnswer(args);
                }
            }
        }

    }

    @OnClick({R.id.txt_option_1, R.id.txt_option_2, R.id.txt_option_3, R.id.txt_option_4, R.id.icon_1, R.id.icon_2, R.id.icon_3, R.id.icon_4})
    public void performClick(View view) {
        // A slot's text and its icon map to the same index, and an id outside the eight leaves
        // index 0. Both views of that slot are passed on, so updateIcons takes its click path.
        int index = 0;
        switch (view.getId()) {
            case R.id.txt_option_1:
            case R.id.icon_1: {
                index = 0;
            }
            break;
            case R.id.txt_option_2:
            case R.id.icon_2: {
                index = 1;
            }
            break;
            case R.id.txt_option_3:
            case R.id.icon_3: {
                index = 2;
            }
            break;
            case R.id.txt_option_4:
            case R.id.icon_4: {
                index = 3;
            }
            break;

        }
        Object obj = this.mTexts.get(index).getTag();
        Logger2.debug("index:" + index + "  tag: " + (obj == null ? "null" : obj.toString()));
        updateIcons(mIcons.get(index), mTexts.get(index));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onURLImageClick(int left, int top, String url) {
        // left and top are only logged; the url opens in a PhotoViewDialog shown through the child
        // fragment manager.
        Log.e("ReadingItemFragment", "x->" + left + "  y->" + top + "  URL->" + url);
        PhotoViewDialog fragfragment = PhotoViewDialog.newInstance(url);
        fragfragment.show(getChildFragmentManager(),
                "key-photo-url");
    }
}
