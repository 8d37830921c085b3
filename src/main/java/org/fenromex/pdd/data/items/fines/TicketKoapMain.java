/*
 * Sits at the top of the ticket mapping as an array of TicketKoap, each pairing a ticket number
 * with its QuestionKoAP list, parceled as a typed array that TicketKoap.CREATOR rebuilds element
 * by element.
 */
package org.fenromex.pdd.data.items.fines;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketKoapMain implements Parcelable {
	   private TicketKoap[] tickets;
		
		public static final Parcelable.Creator<TicketKoapMain> CREATOR = new Parcelable.Creator<TicketKoapMain>() {

			public TicketKoapMain createFromParcel(Parcel source) {
				return new TicketKoapMain(source);
			}

			public TicketKoapMain[] newArray(int size) {
				return new TicketKoapMain[size];
			}
		};
		
		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel dest, int flags) {
			dest.writeTypedArray(tickets, flags);
		}
		
		public TicketKoapMain(Parcel source) {
			tickets = source.createTypedArray(TicketKoap.CREATOR);
		}
		
		public TicketKoapMain(){}
		
		/**
		 * Дать все билеты, содержащие соответствие вопросов Правил и КоАП
		 * @return Массив билетов
		 */
		public TicketKoap[] getTickets() {
			// Returns the internal array itself, so changes the caller makes show up in this
			// object.
			return tickets;
		}
		
}
