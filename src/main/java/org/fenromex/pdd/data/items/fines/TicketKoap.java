/*
 * Groups a ticket number with its list of QuestionKoAP entries and parcels both; TicketKoapMain
 * holds an array of these.
 */
package org.fenromex.pdd.data.items.fines;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TicketKoap implements Parcelable {
	
	   private int ticket;
	   private List<QuestionKoAP> questions;
		
		public static final Parcelable.Creator<TicketKoap> CREATOR = new Parcelable.Creator<TicketKoap>() {

			public TicketKoap createFromParcel(Parcel source) {
				return new TicketKoap(source);
			}

			public TicketKoap[] newArray(int size) {
				return new TicketKoap[size];
			}
		};
		
		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(ticket);
			// writeList records each element together with its class, so the read side must pass a
			// class loader that can find QuestionKoAP.
			dest.writeList(questions);
		}
		
		public TicketKoap(Parcel source) {
			ticket = source.readInt();
			// A fresh list is created here because readList only appends into the list it is
			// given.
			questions = new ArrayList<QuestionKoAP>();
			source.readList(questions, QuestionKoAP.class.getClassLoader());
		}
		
		public TicketKoap(){}

		/**
		 * Дать все вопросы данного билета КоАП
		 * @return Список из вопросов
		 */
		public List<QuestionKoAP> getQuestions() {
			return questions;
		}

		public int getTicket() {
			return ticket;
		}
}
