/*
 * Wraps an array of KoapQuestionItem as one test that Gson can fill from a JSON "questions" key,
 * and that travels as a Parcel with each element written and rebuilt through
 * KoapQuestionItem.CREATOR.
 */
package org.fenromex.pdd.data.items;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class KoapTest implements Parcelable {

	/**
	 * Gson reads the JSON key "questions" into this field even though the field has a different
	 * name.
	 */
	@SerializedName("questions")
	public KoapQuestionItem[] koapQuestionItems;
	
	public static final Parcelable.Creator<KoapTest> CREATOR = new Parcelable.Creator<KoapTest>() {

		@Override
		public KoapTest createFromParcel(Parcel source) {
			return new KoapTest(source);
		}

		@Override
		public KoapTest[] newArray(int size) {
			return new KoapTest[size];
		}
	};

	public KoapTest() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedArray(koapQuestionItems, flags);
	}
	
	public KoapTest(Parcel source) {
		koapQuestionItems = source.createTypedArray(KoapQuestionItem.CREATOR);
	}
}
