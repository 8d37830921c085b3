/*
 * Holds one quiz question with its answer texts, comment, koap string and correct number, and
 * carries it between Android components as a Parcel, which CREATOR turns back into an object
 * through the Parcel constructor.
 */
package org.fenromex.pdd.data.items;

import android.os.Parcel;
import android.os.Parcelable;

public class KoapQuestionItem implements Parcelable {
	
	public String question = "";
	public String[] answers;
	public String comment = "";
	public String koap = "";
	public int correct = 0;
	
	public static final Parcelable.Creator<KoapQuestionItem> CREATOR = new Parcelable.Creator<KoapQuestionItem>() {

		@Override
		public KoapQuestionItem createFromParcel(Parcel source) {
			return new KoapQuestionItem(source);
		}

		@Override
		public KoapQuestionItem[] newArray(int size) {
			return new KoapQuestionItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields go out in the exact order the Parcel constructor reads them back, so changing one
		// side alone misaligns every later read.
		dest.writeString(question);
		dest.writeStringArray(answers);
		dest.writeString(comment);
		dest.writeString(koap);
		dest.writeInt(correct);
	}
	
	public KoapQuestionItem(Parcel source) {
		question = source.readString();
		answers = source.createStringArray();
		comment = source.readString();
		koap = source.readString();
		correct = source.readInt();
	}

	public KoapQuestionItem() {
		super();
	}

}
