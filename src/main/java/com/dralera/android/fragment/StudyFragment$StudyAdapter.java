/*
 * Drives the study screen's list. getItemViewType and getItemCount derive each row from its
 * position and from the fragment's modules and displayedCourses lists, createHolder inflates and
 * sets up a holder for each type, and bindItem fills it from those same lists. The adapter reads
 * the fragment's state directly and keeps no copy, so the fragment must change the lists and then
 * call refreshModules or refreshCourses to redraw. Position 0 is always the banner.
 */
package com.dralera.android.fragment;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralera.android.course.LearningPrefs;
import com.dralera.android.drawable.RoundedBackgroundDrawable;
import com.dralera.android.entity.Course;
import com.dralera.android.entity.CourseNode;
import com.dralera.android.entity.Module;
import com.dralera.android.entity.ModuleAction;
import com.dralera.android.util.Logger2;
import com.dralera.widget.ViewUtils;
import com.telvivia.tifenapp.R;

class StudyFragment$StudyAdapter extends RecyclerView.Adapter
		{
		/**
		 * Owning fragment, whose lists, banner adapter, extra tab fields and study mode are read
		 * and written from here.
		 */
		final StudyFragment fragment;
		/**
		 * Built once in the constructor and shared as the background of every module row's submit
		 * view.
		 */
		private RoundedBackgroundDrawable flagDrawable;
		/**
		 * 8dp converted to pixels; it is every corner radius of a module background, and it is
		 * passed doubled to the flag drawable.
		 */
		private float padding;
		private DisplayMetrics metrics;
		private float cornerRadius;
		private float[] cornerRadii;

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			return createHolder(viewGroup, viewType);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			bindItem((StudyFragment$StudyAdapter$StudyViewHolder) viewHolder, position);
		}

		public StudyFragment$StudyAdapter(StudyFragment fragment) {
			this.fragment = fragment;
			metrics = this.fragment.getResources().getDisplayMetrics();
			// 100dp in pixels, used as the radial gradient radius of module rows; at a density of
			// 2.0 this is 200px, and the padding below becomes 16px.
			cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, metrics);
			padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
			// The size argument is twice the padding, for example 32px at a density of 2.0.
			flagDrawable = new RoundedBackgroundDrawable((int) (2 * padding), false,
					0xffffffff);
			// Must run after padding is set, since buildCornerRadii copies padding into every
			// slot; called earlier it would give all zero radii.
			cornerRadii = buildCornerRadii();
		}

		/**
		 * Maps each type from getItemViewType to a layout: 4 banner, 5 course header, 2 module, 3
		 * course item; any other value, including 1, falls to the default layout.
		 */
		public StudyFragment$StudyAdapter$StudyViewHolder createHolder(ViewGroup viewGroup, int viewType) {
			Logger2.debug("onCreateViewHolder:viewType->" + viewType);
			StudyFragment$StudyAdapter$StudyViewHolder holder;
			switch (viewType) {
				case 4:
					holder = new StudyFragment$StudyAdapter$StudyViewHolder(this, LayoutInflater.from(
							viewGroup.getContext()).inflate(
							R.layout.item_study_banner, viewGroup, false));
					// Only the banner holder is configured at creation: it pages, auto-scrolls and
					// shares the fragment's bannerAdapter.
					holder.circleScrollView.setShouldPaging(true);
					holder.circleScrollView.setOrientation(1);
					holder.circleScrollView.setAdapter(fragment.bannerAdapter);
					holder.circleScrollView.startAutoScroll(5000L, 1);
					// The indicator count is taken from streams once, when this holder is created,
					// and is not updated here afterward.
					holder.indicator.setTotalCount(fragment.streams.size());
					holder.circleScrollView.setOnPagingListener(new IndicatorPageListener(
							this, holder));
					holder.circleScrollView.invalidate();
					break;
				case 5:
					holder = new StudyFragment$StudyAdapter$StudyViewHolder(this, LayoutInflater.from(
							viewGroup.getContext()).inflate(
							R.layout.include_course_header, viewGroup, false));
					break;
				case 2:
					holder = new StudyFragment$StudyAdapter$StudyViewHolder(this, LayoutInflater.from(
							viewGroup.getContext()).inflate(R.layout.item_module,
							viewGroup, false));
					break;
				case 3:
					holder = new StudyFragment$StudyAdapter$StudyViewHolder(this, LayoutInflater.from(
							viewGroup.getContext()).inflate(
							R.layout.item_coursecontent, viewGroup, false));
					break;
				default:
					holder = new StudyFragment$StudyAdapter$StudyViewHolder(this, LayoutInflater.from(
							viewGroup.getContext()).inflate(
							R.layout.item_title_course, viewGroup, false));
					break;
			}
			return holder;
		}

		/**
		 * Fills a holder according to its type; the banner and the default type get nothing here,
		 * because the banner was set up in createHolder.
		 */
		public void bindItem(StudyFragment$StudyAdapter$StudyViewHolder viewHolder, int position) {
			switch (getItemViewType(position)) {
				case 5:
					// The header row carries its own copy of the three tabs. Storing them on the
					// fragment lets applyModeLayout update them together with the fixed tabs, and
					// each header bind overwrites the fields with the views of the latest header
					// row.
					fragment.extraTab1 = viewHolder.itemView.findViewById(R.id.tab1);
					fragment.extraTab2 = viewHolder.itemView.findViewById(R.id.tab2);
					fragment.extraTab3 = viewHolder.itemView.findViewById(R.id.tab3);
					fragment.extraTabDesc1 = (TextView) fragment.extraTab1.findViewById(R.id.tabDesc);
					fragment.extraTabDesc2 = (TextView) fragment.extraTab2.findViewById(R.id.tabDesc);
					fragment.extraTabDesc3 = (TextView) fragment.extraTab3.findViewById(R.id.tabDesc);
					// Applying the mode at bind time fills the newly found header tabs at once;
					// this call also reloads currentSection in TONGBU and MODULE modes.
					StudyFragment.callApplyModeLayout(fragment, fragment.studyMode);
					break;
				case 2:
					// 模块图标
					Logger2.debugWithTag("onBindViewHolder", "position->" + position);
					// The banner takes position 0, so module i sits at position i + 1: position 3
					// binds modules.get(2).
					final Module module = fragment.modules.get(position - 1);
					viewHolder.title.setText(module.getTitle());
					viewHolder.desc.setText(module.getDesc());
					ViewUtils.setBackground(viewHolder.submit, flagDrawable);
					viewHolder.itemView.setOnClickListener(new ModuleClickListener(this, module));

					// The module's colors form a radial gradient, and the eight equal corner radii
					// round it.
					GradientDrawable drawable = new GradientDrawable(
							GradientDrawable.Orientation.LEFT_RIGHT,
							module.getColors());
					drawable.setGradientRadius(cornerRadius);
					drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
					drawable.setCornerRadii(cornerRadii);
					ViewUtils.setBackground(viewHolder.itemView, drawable);
					break;
				case 3:
					// 内部课程选项
					Course course = fragment.displayedCourses.get(position - 2);
					if (course != null) {
						final ModuleAction modeL = fragment.studyMode;
						viewHolder.tv.setText(course.name);
						// In TONGBU the flag marks the course whose id equals the current
						// section's id; the default branch below does the same but attaches a
						// different click listener.
						if (modeL == ModuleAction.TONGBU) {
							final CourseNode currentSection = fragment.currentSection;
							String currentChapter = currentSection.getId();
							Logger2.debug("position->" + position + " "
									+ currentSection.toString());
							if (currentSection.getId() != null
									&& course.id.equals(currentChapter)) {
								viewHolder.course_flag.setVisibility(View.VISIBLE);
							} else {
								viewHolder.course_flag.setVisibility(View.INVISIBLE);
							}

							viewHolder.itemView.setOnClickListener(new KnowledgePointClickListener(this, course));
						} else if (modeL == ModuleAction.ZONGHE) {
							// ZONGHE matches by name instead. If no exercise module is stored yet,
							// the name of the course bound first is saved as the module, so that
							// row gets the flag.
							String moduleName = LearningPrefs.getExerciseModule();
							if (moduleName == null) {
								moduleName = course.name;
								LearningPrefs.setExerciseModule(moduleName);
							}
							Logger2.debug("moduleName->" + moduleName + "  course.name->"
									+ course.name);
							if (course.name.equals(moduleName)) {
								viewHolder.course_flag.setVisibility(View.VISIBLE);
							} else {
								viewHolder.course_flag.setVisibility(View.INVISIBLE);
							}

							viewHolder.itemView.setOnClickListener(new ZonghePointClickListener(this, modeL, course));
						} else {
							final CourseNode currentSection = fragment.currentSection;
							String currentChapter = currentSection.getId();
							Logger2.debug("position->" + position + " "
									+ currentSection.toString());
							if (currentSection.getId() != null
									&& course.id.equals(currentChapter)) {
								viewHolder.course_flag.setVisibility(View.VISIBLE);
							} else {
								viewHolder.course_flag.setVisibility(View.INVISIBLE);
							}

							viewHolder.itemView.setOnClickListener(new KnowledgeTreeClickListener(this, course));
						}
					}
					break;
			}
		}

		/**
		 * Eight values, an x/y pair for each corner as GradientDrawable.setCornerRadii expects,
		 * all equal to padding.
		 */
		private float[] buildCornerRadii() {
			float[] outerR = new float[8];
			for (int i = 0; i < outerR.length; i++) {
				outerR[i] = padding;
			}
			return outerR;
		}

		/**
		 * Position 0 is always the banner (4). Position 1 is the header (5) only when there are no
		 * modules but some courses. Any other row is a module (2) while any module exists, else a
		 * course (3), else type 1. Example: 0 modules and 4 courses give 0→4, 1→5, 2 to 5→3.
		 */
		@Override
		public int getItemViewType(int position) {
			int viewType;
			int moduleCount = fragment.modules.size();
			int courseCount = fragment.displayedCourses.size();

			if (position == 0) {
				viewType = 4;
			} else if (position == 1 && moduleCount == 0 && courseCount != 0) {
				viewType = 5;
			} else if (fragment.modules.size() != 0) {
				viewType = 2;
			} else if (fragment.displayedCourses.size() != 0) {
				viewType = 3;
			} else {
				viewType = 1;
			}

			return viewType;
		}

		@Override
		public int getItemCount() {
			int moduleCount = fragment.modules.size();
			int courseCount = fragment.displayedCourses.size();
			return 1 + moduleCount + courseCount + (fragment.displayedCourses.size() > 0 ? 1 : 0);
		}

		/**
		 * Redraws only the banner's own adapter, not the rows of this list.
		 */
		public void refreshBanner() {
			fragment.bannerAdapter.notifyDataSetChanged();
		}

		/**
		 * Redraws the whole list, so every row type is recomputed from the current lists.
		 */
		public void refreshModules() {
			notifyDataSetChanged();
		}

		/**
		 * Does the same as refreshModules and is kept as a separate call for course changes.
		 */
		public void refreshCourses() {
			notifyDataSetChanged();
		}

	}
