/*
 * Holds one answer option of a question and flattens it into an Android Parcel so it can travel
 * inside a Question. writeToParcel and createFromParcel must keep the same field order: text,
 * questionId, number, media.
 */
package org.fenromex.pdd.data

import android.os.Parcel
import android.os.Parcelable

data class Answer(
    val text: String,
    val questionId: Int,
    /**
     * Answer number
     */
    val number: Int,
    val media: String? = null,
) : Parcelable {

    /** Answers are told apart, chosen and stored by their number. */
    val id: Int
        get() = number

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeInt(questionId)
        out.writeInt(number)
        out.writeString(media)
    }

    companion object CREATOR : Parcelable.Creator<Answer> {
        /**
         * Fields are read back positionally. The `!!` holds because text is non-null when written,
         * while media may come back as null.
         */
        override fun createFromParcel(parcel: Parcel): Answer = Answer(parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readString())
        override fun newArray(size: Int): Array<Answer?> = arrayOfNulls(size)
    }
}
