/*
 * Shows the fragment's shared problems list as question rows, and bindProblem fills each row from
 * the Question at its index. The adapter reads the list, the solved icon and the size values
 * directly from the fragment, so onViewCreated must set them before the first bind. Row clicks go
 * through the reply counter, which opens an answer screen for a result. The fragment then uses
 * that result to update the row's reply count.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.R;
import com.dralera.android.activity.AnswerQuestionActivity;
import com.dralera.android.activity.ExperienceAnswerActivity;
import com.dralera.android.activity.PhotoViewActivity;
import com.dralera.android.entity.Question;

import com.dralera.android.util.ImageLoader;

class CommunityModuleFragment$AskParallaxRecyclerAdapter extends RecyclerView.Adapter<CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder> {
	final CommunityModuleFragment fragment;

	CommunityModuleFragment$AskParallaxRecyclerAdapter(CommunityModuleFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Fills every widget from problems.get(position) and attaches the click listeners again on
	 * each call. A holder can be bound again for another position, so nothing from an earlier bind
	 * may be left behind.
	 */
	public void bindProblem(final CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder holder, final int position) {
		int problemsTotal = fragment.problems.size();
		if (problemsTotal == 0) {
			holder.layout_content.setVisibility(View.GONE);
		} else {
			holder.layout_content.setVisibility(View.VISIBLE);
		}

		final Question question = fragment.problems.get(position);

		final String problemType = question.getProblemType();
		ImageLoader.loadIcon(holder.qHead, question.getHeadIcon());
		holder.qName.setText(question.getUserName());
		holder.qTime.setText(question.getTime());

		// 单独处理问题fucking logic
		if ("timu".equals(problemType)) {
			// A "timu" question shows its content in the title slot, hides the separate content
			// view and takes its tag text from getKemu instead of getTag.
			holder.qTitle.setVisibility(View.VISIBLE);
			holder.qContent.setVisibility(View.GONE);
			holder.qTag.setText(question.getKemu());

			final String content = question.getContent();
			if (question.isSolved()) {
				// "已解决" is three characters, followed by two spaces. The ImageSpan over 0..3 draws
				// the icon in place of those characters, so "已解决  x" renders as icon, two spaces,
				// x.
				SpannableString style = SpannableString.valueOf("已解决  " + content);
				// The bounds of the shared fragment drawable are set before every use so that
				// ImageSpan draws it at the dp-derived 45 by 20 size.
				fragment.solvedIcon.setBounds(0, 0, (int) fragment.solvedIconWidth, (int) fragment.solvedIconHeight);
				style.setSpan(new ImageSpan(fragment.solvedIcon, ImageSpan.ALIGN_BASELINE),
					0, "已解决".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.qTitle.setText(style);
			} else {
				holder.qTitle.setText(question.getContent());
			}
		} else {
			// show title
			holder.qTitle.setVisibility(View.VISIBLE);
			// Other question types show the title and the content separately, and the title gets
			// the same solved prefix.
			holder.qContent.setVisibility(View.VISIBLE);
			String title = question.getTitle();
			if (question.isSolved()) {
				SpannableString style = SpannableString.valueOf("已解决  " + title);
				fragment.solvedIcon.setBounds(0, 0, (int) fragment.solvedIconWidth, (int) fragment.solvedIconHeight);
				style.setSpan(new ImageSpan(fragment.solvedIcon, ImageSpan.ALIGN_BASELINE),
					0, "已解决".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.qTitle.setText(style);
			} else {
				holder.qTitle.setText(title);
			}
			holder.qTag.setText(question.getTag());
			holder.qContent.setText(question.getContent());
		}

		holder.qReply.setText(String.valueOf(question.getSolutionsTotal()));

		final String imgUrl = question.getImgUrl();
		// With no image URL, null or empty, the image view is hidden, so a reused row does not
		// keep showing another question's picture.
		if (TextUtils.isEmpty(imgUrl)) {
			holder.qImage.setVisibility(View.GONE);
		} else {
			holder.qImage.setVisibility(View.VISIBLE);
			// The maximum height is half the width left after the margin. For example, a 1080 px
			// screen with a 72 px margin gives (1080 - 72) / 2 = 504 px.
			holder.qImage.setMaxHeight((int) ((fragment.screenWidth - fragment.imageMargin) / 2f));
			// The list loads a URL sized for the screen width and the 16:9 height, but the click
			// below previews the unmodified imgUrl.
			final String shrinkage = ImageLoader.resizeUrl(question.getImgUrl(), fragment.screenWidth, fragment.imageHeight);
			ImageLoader.displayImage(holder.qImage, shrinkage);
			holder.qImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Intent preview = new Intent(fragment.getActivity(), PhotoViewActivity.class);
					preview.putExtra("URL", imgUrl);
					fragment.startActivity(preview);
				}
			});
		}

		// position and problemType are captured here, so the intent carries the index this holder
		// was bound for.
		holder.qReply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A subject question opens its answers, any other its experience answers; each reads
				// its own extras.
				final Intent intent = new Intent(fragment.getActivity(), "timu".equals(problemType)
						? AnswerQuestionActivity.class : ExperienceAnswerActivity.class);
				// The stored position goes out with the extras and comes back in onActivityResult,
				// where it picks the row whose reply count is updated.
				question.setPosition(position);
				intent.putExtra("qtime", question);
				intent.putExtra("flag-tag", 8195);
				intent.putExtra("index-tag", position);
				intent.putExtra("q-answer-tag", question);
				// Request code 1 matches the fragment's onActivityResult check, which also
				// requires result code 1.
				fragment.startActivityForResult(intent, 1);
			}
		});

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap anywhere on the row acts as a tap on the reply count.
				holder.qReply.performClick();
			}
		});
	}

	@Override
	public CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder holder, int position) {
		bindProblem(holder, position);
	}

	// Every position gets its own view type.
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	/**
	 * The row is inflated without attaching it to the parent, because RecyclerView adds it itself.
	 * viewType plays no part in choosing the layout.
	 */
	public CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder createHolder(ViewGroup parent, int viewType) {
		final View itemView = LayoutInflater.from(parent.getContext())
			.inflate(R.layout.community_page_fragment_view, parent, false);
		return new CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder(this, itemView);
	}

	@Override
	public int getItemCount() {
		// The count follows the fragment's list, so every change to problems must be followed by a
		// notify call on this adapter.
		return fragment.problems.size();
	}
}
