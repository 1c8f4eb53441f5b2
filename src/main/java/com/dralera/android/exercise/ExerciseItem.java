/*
 * Serves question ids from a batch that ItemProxy.loadQuestions returns for this subject, module
 * and flag. moveToNext advances within the batch and, once the batch is used up, asks ItemProxy to
 * cache more and loads a fresh batch from offset 0. itemCount counts every advance across batches.
 */
package com.dralera.android.exercise;

import com.dralera.android.offline.ItemProxy;

import org.json.JSONArray;

/**
 * One exercise run over a module: walks the question ids that ItemProxy keeps for it, a batch of 5
 * at a time, and fetches the next batch when one is used up (as ExerciseActivity does). The run
 * has no end and no exercise id of its own.
 */
public class ExerciseItem {
	private final int subject;
	private final String module;
	private final int flag;
	private final String title;
	private JSONArray questionIds;
	private int index = 0;
	private int itemCount = 0;

	public ExerciseItem(int subject, String module, int flag, String title) {
		this.subject = subject;
		this.module = module;
		this.flag = flag;
		this.title = title;
		// The first batch is loaded at construction, starting at offset 0 and asking for 5.
		questionIds = ItemProxy.loadQuestions(subject, module, flag, 0, 5);
	}

	public String getTitle() {
		return title;
	}

	public String getQuestionId() {
		// Returns null when no batch was loaded or the batch has no entry at index.
		return questionIds == null ? null : questionIds.optString(index, null);
	}

	public String getExerciseId() {
		return null;
	}

	public boolean isLast() {
		return false;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void moveToNext() {
		itemCount++;
		// The || short-circuits on a null batch, so index is not incremented then. For example,
		// with 5 ids and index 4, ++index gives 5 >= 5, which refetches and resets to 0.
		if (questionIds == null || ++index >= questionIds.length()) {
			ItemProxy.cacheQuestions(subject, module, flag, 0, 5);
			questionIds = ItemProxy.loadQuestions(subject, module, flag, 0, 5);
			index = 0;
		}
	}
}
