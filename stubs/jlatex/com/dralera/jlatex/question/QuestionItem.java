// Part of the stand-in for the maker's jlatex library: one sub-question of a reading task. Gson
// fills the content from the JSON keys "content", "choices", "answers", "solutions" and "gist";
// the screens set the rest while the pupil answers and hands in.
package com.dralera.jlatex.question;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuestionItem implements Parcelable {
	/** Codes (Choice.a) of the correct options. */
	@SerializedName("answers")
	public ArrayList<Integer> a = new ArrayList<>();
	@SerializedName("solutions")
	public ArrayList<Solution> b = new ArrayList<>();
	@SerializedName("choices")
	public ArrayList<Choice> c = new ArrayList<>();
	/** The question's own text. */
	@SerializedName("content")
	public String d;
	@SerializedName("gist")
	public String e;
	/** Letter of the option the pupil picked; null while unanswered. */
	public String f;
	/** Code and text of the picked option. */
	public int g;
	public String h;
	/** Whether the picked option is correct. */
	public boolean i;
	/** Whether the analysis is shown. */
	public boolean j;
	/** The question type of the task. */
	public int n;
	/** The answer handed on to the task; null while unanswered. */
	public String answer;
	/** Set on hand-in: the answer can no longer change. */
	public boolean finished;
	public boolean reviewed;
	public boolean hasExtraPage;

	public QuestionItem() {
	}

	/** Whether the picked option is correct. */
	public boolean a() {
		return i;
	}

	/** Whether the question is handed in. */
	public boolean b() {
		return finished;
	}

	public boolean isCorrect() {
		return i;
	}

	/** Whether the text and options need the taller panel. */
	public boolean hasLongContent() {
		int length = d == null ? 0 : d.length();
		for (Choice choice : c) {
			length += choice.b == null ? 0 : choice.b.length();
		}
		return length > 120;
	}

	QuestionItem(Parcel in) {
		in.readList(a, Integer.class.getClassLoader());
		in.readTypedList(b, Solution.CREATOR);
		in.readTypedList(c, Choice.CREATOR);
		d = in.readString();
		e = in.readString();
		f = in.readString();
		g = in.readInt();
		h = in.readString();
		n = in.readInt();
		answer = in.readString();
		boolean[] flags = new boolean[5];
		in.readBooleanArray(flags);
		i = flags[0];
		j = flags[1];
		finished = flags[2];
		reviewed = flags[3];
		hasExtraPage = flags[4];
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeList(a);
		out.writeTypedList(b);
		out.writeTypedList(c);
		out.writeString(d);
		out.writeString(e);
		out.writeString(f);
		out.writeInt(g);
		out.writeString(h);
		out.writeInt(n);
		out.writeString(answer);
		out.writeBooleanArray(new boolean[] {i, j, finished, reviewed, hasExtraPage});
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<QuestionItem> CREATOR = new Creator<QuestionItem>() {
		@Override
		public QuestionItem createFromParcel(Parcel in) {
			return new QuestionItem(in);
		}

		@Override
		public QuestionItem[] newArray(int size) {
			return new QuestionItem[size];
		}
	};
}
