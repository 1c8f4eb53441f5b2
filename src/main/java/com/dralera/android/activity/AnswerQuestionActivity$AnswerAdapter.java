/*
 * Supplies the answer rows for the activity, reading straight from the activity's shared answers
 * list instead of keeping its own copy. getView builds a full-height empty placeholder when the
 * list holds a single empty Comment; otherwise it binds a recycled row with author, time, text,
 * thumbnail, like count and an accept button shown only to the question's owner. Clicks are
 * handled by listener objects that receive the adapter, holder, data or position. toggleZan sends
 * the like or unlike request, and notifyDataSetChanged also syncs the activity's solved label
 * before the rows refresh.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralera.android.entity.Comment;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.EmptyView;
import com.dralera.android.web.ApiClient;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class AnswerQuestionActivity$AnswerAdapter extends BaseAdapter
{
  final AnswerQuestionActivity activity;
  private final int VIEW_TYPE_EMPTY;
  private final int VIEW_TYPE_ITEM;
  final Context context;
  private int padding;

  public AnswerQuestionActivity$AnswerAdapter(AnswerQuestionActivity activity, Context paramContext)
  {
    this.activity = activity;
    this.VIEW_TYPE_EMPTY = 0;
    this.VIEW_TYPE_ITEM = 1;
    this.context = paramContext;
    // Converts 8dp to pixels (unit 1 is the dip unit); at density 2.0 this gives 16, which getView
    // uses on three sides and doubles for the bottom.
    this.padding = ((int)TypedValue.applyDimension(1, 8.0F, activity.getResources().getDisplayMetrics()));
  }

  @Override
  public int getCount()
  {
    return this.activity.answers.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.activity.answers.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    // The position doubles as the id, so ids follow list order and not the answers themselves.
    return paramInt;
  }

  @Override
  public int getItemViewType(int paramInt)
  {
    // The empty layout is chosen only when the list has exactly one Comment and that Comment
    // reports isEmpty, which matches the blank Comment that refreshView adds to an empty list; a
    // single real answer or any longer list uses the item layout.
    return getCount() == 1 && ((Comment) getItem(paramInt)).isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
  }

  @Override
  public int getViewTypeCount()
  {
    // Two types, so the list recycles placeholder and answer rows separately.
    return 2;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    // A new EmptyView is built on every call and convertView is ignored; its height is the list
    // view's current height, so the placeholder fills the visible area.
    if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
      EmptyView emptyView = new EmptyView(context);
      convertView = emptyView;
      emptyView.setImage(R.drawable.list_empty_icon);
      emptyView.setBackgroundColor(activity.getResources().getColor(R.color.white));
      emptyView.setText("学霸们去哪了？这道题还没有人来解惑");
      emptyView.setLayoutParams(new AbsListView.LayoutParams(
          AbsListView.LayoutParams.FILL_PARENT,
          activity.refreshListView.getHeight()));
      return convertView;
    }

    AnswerQuestionActivity$AnswerAdapter$ViewHolder holder = null;
    // 第一次初始化的时候才会调用，如果convertview不为null了，说明这个布局别加载过了，需要进行复用
    if (convertView == null) {
      // 加载视图item布局文件，相当于setContentView
      convertView = LayoutInflater.from(context).inflate(
          R.layout.item_answerquestion, null);
      // 实例化ViewHolder
      holder = new AnswerQuestionActivity$AnswerAdapter$ViewHolder(this, convertView);
      // 将holder保存在convertview的tag中，方便之后从里面取出来
      convertView.setTag(holder);

    } else {
      // convertview加载过 通过getTag方法取出ViewHolder对象 重复引用，不再重复查找控件
      holder = (AnswerQuestionActivity$AnswerAdapter$ViewHolder) convertView.getTag();
    }

    // Listeners are replaced on every bind because a recycled row may last have shown another
    // position.
    holder.itemview.setLongClickable(true);
    holder.itemview.setOnLongClickListener(new AnswerQuestionLongClickListener(activity, position));

    Comment data = activity.answers.get(position);
    boolean isSelf = activity.isSelf(data.getUserCode());

    holder.solver.setVisibility((data.isAccepted()) ? View.VISIBLE : View.GONE);

    // Accept is offered only when the current user asked the question, did not write this answer,
    // and the question is not yet solved; within that case, an answer that is already accepted or
    // solved hides the button and its listener is dropped.
    if (activity.isSelf(activity.question.getUserCode()) && !isSelf && !activity.question.isSolved()) {
      boolean isSolved = data.isSolved();
      boolean isAccepted = data.isAccepted();
      holder.accept.setVisibility(isAccepted || isSolved ? View.GONE : View.VISIBLE);
      if (!isAccepted && !isSolved) {
        holder.accept.setOnClickListener(new AnswerAcceptClickListener(this, position));
      } else {
        holder.accept.setOnClickListener(null);
      }
    } else {
      holder.accept.setVisibility(View.GONE);
    }

    if (TextUtils.isEmpty(data.getContent())) {
      holder.answercontent.setVisibility(View.GONE);
    } else {
      holder.answercontent.setVisibility(View.VISIBLE);
      holder.answercontent.setText(data.getContent());
    }
    // With no image, the whole row gets the click listener; with an image, click and long-click go
    // to the thumbnail, whose URL is built for the activity's imageWidth and imageHeight.
    if (TextUtils.isEmpty(data.getImgUrl())) {
      holder.answerimage.setVisibility(View.GONE);
      holder.itemview.setOnClickListener(new AnswerViewHolderClickListener(this, holder));
    } else {
      holder.answerimage.setVisibility(View.VISIBLE);

      ImageLoader.displayImage(holder.answerimage, ImageLoader.buildThumbUrl(data.getImgUrl(), activity.imageWidth, activity.imageHeight));

      holder.answerimage.setOnClickListener(new AnswerImageClickListener(this, holder, data));
      holder.answerimage.setOnLongClickListener(new AnswerItemLongClickListener(this, position));
    }
    ImageLoader.loadImage(holder.headicon, data.getHeadIcon());
    holder.username.setText(data.getUserName());
    holder.answertime.setText(data.getTime());
    // 自己的回答使用单独的背景
    holder.itemview.setBackgroundResource(isSelf ? R.drawable.aaa_item_self_bg : R.drawable.aaa_item_other_bg);
    // Padding is set after the background because assigning a background drawable can change the
    // view's padding.
    holder.itemview.setPadding(padding, padding, padding, padding * 2);

    holder.zan.setText(data.getZan());
    // The liked state selects both the icon and the text colour, so the two stay in step.
    Drawable drawable = context.getResources().getDrawable(data.isZan() ? R.drawable.zan_pr : R.drawable.zan_normal);
    holder.zan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    holder.zan.setTextColor(activity.getResources().getColor(data.isZan() ? R.color.text_blur_color : R.color.text_color_lv3));
    holder.zan.setOnClickListener(new AnswerZanClickListener(this, data, holder, position));
    holder.reply.setOnClickListener(new AnswerReplyClickListener(this, data, position));

    return convertView;
  }

  /**
   * Sends a form whose _method is DELETE when the answer is already liked and POST otherwise; for
   * example, a liked solution 42 sends DELETE to /wenda/solutions/42/favour. The Comment is not
   * changed here: the callback receives the previous flag and the TextView to update.
   */
  protected void toggleZan(int paramInt, TextView paramTextView)
  {
    final Comment solution = this.activity.answers.get(paramInt);
    boolean zanflag = solution.isZan();
    Logger2.info(" zanflag is " + zanflag);
    List<BasicNameValuePair> localList = new ArrayList<BasicNameValuePair>();
    localList.add(new BasicNameValuePair("_method", zanflag ? "DELETE" : "POST"));
    String str2 = "/wenda/solutions/" + solution.getSolutionId() + "/favour";
    String str3 = "[PostProblemSolutions](" + str2 + ")";
    ApiClient.postForm(str2, localList, new AnswerZanCallback(this, str3, solution, zanflag, paramTextView));
  }

  @Override
  public void notifyDataSetChanged()
  {
    // Runs before super, so the solved label is current when the rows redraw, whoever triggered
    // the refresh.
    this.activity.solveView.setVisibility(this.activity.question.isSolved() ? View.VISIBLE : View.GONE);
    super.notifyDataSetChanged();
  }
}
