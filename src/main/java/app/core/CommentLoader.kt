package app.core

import android.app.Activity
import android.widget.TextView

/** Puts a question's comment (HTML) into its text view. */
object CommentLoader {
    @JvmStatic
    fun loadComment(activity: Activity, view: TextView?, comment: String?) {
        view?.text = comment?.parseHtml() ?: ""
    }
}
