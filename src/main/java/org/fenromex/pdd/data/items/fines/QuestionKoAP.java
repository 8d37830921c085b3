/*
 * Links one question number to a KoAP string and carries the pair as a Parcel. Both fields are
 * private and set only by the Parcel constructor, so a default-constructed instance keeps 0 and an
 * empty string.
 */
package org.fenromex.pdd.data.items.fines;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionKoAP implements Parcelable{
    private int question;
    private String koap = "";
    
	public static final Parcelable.Creator<QuestionKoAP> CREATOR = new Parcelable.Creator<QuestionKoAP>() {

		public QuestionKoAP createFromParcel(Parcel source) {
			return new QuestionKoAP(source);
		}

		public QuestionKoAP[] newArray(int size) {
			return new QuestionKoAP[size];
		}
	};
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		// The int goes first and the string second, matching the read order in the Parcel
		// constructor.
		dest.writeInt(question);
		dest.writeString(koap);
	}
	
	public QuestionKoAP(Parcel source){
		question = source.readInt();
		koap = source.readString();
	}
	
	public QuestionKoAP() {}
	
	/**
	 * Дать строку КоАП, относящуюся к вопросу
	 * @return Строка КоАП
	 */
	public String getKoap() {
		return koap;
	}

	public int getQuestion() {
		return question;
	}
}
