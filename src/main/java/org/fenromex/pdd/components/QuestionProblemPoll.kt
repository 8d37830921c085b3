/*
 * Builds a hidden panel in code: a text field above a row holding a send button and a close
 * button. show stores the question, sets the typed text and makes the panel visible. close hides
 * it. Both report the new state to the one registered listener, which a later setPollStateListener
 * call replaces. Sending needs a question from an earlier show and an Activity context. It builds
 * a report from the question and the typed text, hands it to ShareHelper for e-mail, clears the
 * field and closes.
 */
package org.fenromex.pdd.components

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.core.ShareHelper
import org.fenromex.pdd.data.Question
import org.fenromex.pdd.util.QuestionProblemHackException
import ray.uk_test.R

/**
 * The panel at the bottom of the quiz screen for reporting a problem with a question: the user's
 * text goes by e-mail together with the question and its ticket and number. Hidden until show().
 */
class QuestionProblemPoll @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Told when the panel opens or closes. */
    interface StateListener {
        fun onPollStateChanged(opened: Boolean)
    }

    private var stateListener: StateListener? = null
    private var question: Question? = null
    /**
     * One field for the panel's whole life. show overwrites its text, and getInputText reads it
     * back.
     */
    private val input = EditText(context)

    init {
        orientation = VERTICAL
        visibility = View.GONE
        setBackgroundResource(R.drawable.rect_white_radius_16)
        val padding = resources.getDimensionPixelSize(R.dimen.Common_More_Padding)
        setPadding(padding, padding, padding, padding)
        input.setHint(R.string.write_developer_hint)
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val buttons = LinearLayout(context)
        val send = Button(context)
        send.setText(R.string.write_developer_send)
        send.setOnClickListener { sendReport() }
        val cancel = Button(context)
        cancel.setText(R.string.close)
        cancel.setOnClickListener { close() }
        buttons.addView(send)
        buttons.addView(cancel)
        addView(buttons)
    }

    fun setPollStateListener(listener: StateListener) {
        stateListener = listener
    }

    /** Opens the panel for [question], with [restoredText] typed in. */
    fun show(question: Question, restoredText: String?) {
        this.question = question
        // A null restoredText clears the field, so no text from an earlier opening remains.
        input.setText(restoredText ?: "")
        visibility = View.VISIBLE
        stateListener?.onPollStateChanged(true)
    }

    fun getInputText(): String = input.text.toString()

    /**
     * Open state is read from visibility alone, so it stays in step with show and close only while
     * nothing else changes visibility.
     */
    fun isOpened(): Boolean = visibility == View.VISIBLE

    /**
     * Notifies the listener even when the panel was already closed.
     */
    fun close() {
        visibility = View.GONE
        stateListener?.onPollStateChanged(false)
    }

    private fun sendReport() {
        // Does nothing before the first show, or when the view's context is not an Activity, since
        // sendEmail needs an Activity.
        val q = question ?: return
        val activity = context as? Activity ?: return
        val report = QuestionProblemHackException(context, q, QuestionProblemHackException.ErrorType.OTHER, getInputText())
        // The e-mail text is the ticket label followed directly by the message, with no separator
        // added here.
        ShareHelper.sendEmail(activity, report.ticketLabel + report.message)
        // Clearing before close means a host that saves getInputText afterwards gets an empty
        // string.
        input.setText("")
        close()
    }
}
