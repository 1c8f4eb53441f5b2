/*
 * Feeds the fragment's RecyclerView. Two fixed rows, a card button row and a loading row, come
 * before one row per question in the fragment's questions list. getItemViewType maps positions to
 * view types 0, 1 and 2. onCreateViewHolder inflates the matching layout and wires the fragment's
 * shared listeners. onBindViewHolder reads the fragment's questions, card size and activity,
 * shifting positions by two to reach the list.
 */
package com.dralera.android.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.util.DensityUtils;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.entity.Comment;
import com.telvivia.tifenapp.R;

class CommunityFragment$AskParallaxRecyclerAdapter extends RecyclerView.Adapter<CommunityFragment$AskParallaxRecyclerAdapter$CommunityViewHolder> {

	final CommunityFragment fragment;
	
	CommunityFragment$AskParallaxRecyclerAdapter(CommunityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public CommunityFragment$AskParallaxRecyclerAdapter$CommunityViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// getItemViewType only returns 0, 1 or 2, so one of the cases always assigns a holder.
		CommunityFragment$AskParallaxRecyclerAdapter$CommunityViewHolder holder = null;
		switch (viewType) {
		case 0: // R.layout.item_askxueba_card_button
			holder = new CommunityFragment$AskParallaxRecyclerAdapter$CommunityViewHolder(this, LayoutInflater
					.from(parent.getContext()).inflate(
							R.layout.item_askxueba_card_button, parent,
							false));
			// Only the card button layout contains these views. In the other layouts these fields
			// are null, so this wiring must stay in case 0.
			holder.cardButtonLayout.setOnClickListener(fragment.clickListener);
			holder.buttonLeft.setOnClickListener(fragment.clickListener);
			holder.buttonRight.setOnClickListener(fragment.clickListener);
			((ViewPager) holder.itemView.findViewById(R.id.banner_pager)).setAdapter(fragment.stageHandler);
			break;
		case 1: // R.layout.item_blue_progress
			holder = new CommunityFragment$AskParallaxRecyclerAdapter$CommunityViewHolder(this, LayoutInflater
					.from(parent.getContext()).inflate(
							R.layout.item_blue_progress, parent, false));
			break;
		case 2:
			// R.layout.item_community
			View item_community = LayoutInflater
					.from(parent.getContext()).inflate(
							R.layout.item_community, parent, false);
			holder = new CommunityFragment$AskParallaxRecyclerAdapter$CommunityViewHolder(this, item_community);
			// The whole row and its answer view each get their own listener, built from this
			// adapter and the new holder.
			item_community.setOnClickListener(new CommunityQReplyListener(this, holder));
			holder.qAnswer.setOnClickListener(new CommunityReplyButtonListener(this, holder));
			break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(CommunityFragment$AskParallaxRecyclerAdapter$CommunityViewHolder holder, int position) {
		final int viewType = getItemViewType(position);
		Comment question;
		// Read once so the loading row and the question rows both decide visibility from the same
		// count.
		final int dataSize = fragment.questions.size();
		switch (viewType) {
		case 1:
			// 列表为Loading状态
			ViewGroup.LayoutParams layout = holder.loading_pb.getLayoutParams();
			// Once questions exist, the loading row shrinks to a 1-pixel height and is hidden.
			// While the list is empty, it takes 200 dp converted to pixels and shows the spinner.
			if(dataSize > 0){
				layout.height = 1;
			}else{
				layout.height = DensityUtils.dip2px(fragment.getActivity(), 200);
			}
			holder.loading_pb.setLayoutParams(layout);
			holder.loading_pb.setVisibility(dataSize == 0 ? View.VISIBLE : View.GONE);
			break;
		case 2:
			// Maps the adapter position to a list index. For example, position 5 reads
			// questions.get(3).
			position -= 2;
			holder.layout_content.setVisibility(dataSize == 0 ? View.GONE
					: View.VISIBLE);
			question = fragment.questions.get(position);

			ImageLoader.displayHeadIcon(holder.qHead,
					question.getHeadIcon());
			holder.qName.setText(question.getUserName());
			holder.qTime.setText(question.getTime());
			holder.qStatus
					.setVisibility(question.isSolved() ? View.VISIBLE
							: View.GONE);

			String problemType = question.getProblemType();
			// Questions of type "timu" hide the title and tag with the subject. Every other type
			// shows the title and tags with getTag.
			if ("timu".equals(problemType)) {
				holder.qTitle.setVisibility(View.GONE);
				holder.qTag.setText(question.getKemu());
			} else {
				holder.qTitle.setVisibility(View.VISIBLE);
				holder.qTitle.setText(question.getTitle());
				holder.qTag.setText(question.getTag());
			}

			holder.qContent.setText(question.getContent());
			holder.qReply.setText(question.getSolutionsTotal() + " 回答");

			// The image view is hidden when there is no URL. Otherwise it loads a copy sized to
			// the fragment's card width and height.
			if (TextUtils.isEmpty(question.getImgUrl())) {
				holder.qImage.setVisibility(View.GONE);
			} else {
				holder.qImage.setVisibility(View.VISIBLE);
				ImageLoader.displayImage(holder.qImage, ImageLoader.sizedUrl(question.getImgUrl(), fragment.cardWidth, fragment.cardHeight));
			}
			
			// The listener receives both the adapter position (index + 2) and the list index. For
			// index 3, that is 5 and 3.
			holder.qReply.setOnClickListener(new AnswerClickListener2(this, problemType, question, position + 2, position));
			break;
		}
	}

	// the first two rows are the card button row and the loading row
	@Override
	public int getItemCount() {
		// With 10 questions the adapter reports 12 rows. With none it still reports the two fixed
		// rows.
		return fragment.questions.size() + 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Positions 0 and 1 return their own value as the type, and every later position returns
		// 2. For example, position 7 gives type 2.
		if(position >= 2)
			return 2;
		return position;
	}
}
