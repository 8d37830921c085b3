/*
 * Builds a dialog of two equal-width number pickers, side by side, that set the first and last
 * question of the ticket filter. Apply writes the ordered range to TicketSettings and Reset calls
 * resetFilter; both then send the filter broadcast. Cancel changes nothing and sends nothing.
 */
package app.core

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ray.uk_test.R

/**
 * The ticket filter: the range of questions of each ticket that a ticket asks. Saved in
 * TicketSettings; the ticket selection hears of it by the filter broadcast.
 */
class ChooseQuestionsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()
        val settings = TicketSettings.getOrCreate(ctx)
        val first = NumberPicker(ctx)
        val last = NumberPicker(ctx)
        // Both pickers run from 1 to TICKET_QUESTIONS (1 to 10), so the stored indexes are
        // one-based.
        for (picker in listOf(first, last)) {
            picker.minValue = 1
            picker.maxValue = Constants.TICKET_QUESTIONS
        }
        first.value = settings.startIndex
        last.value = settings.endIndex
        val pickers = LinearLayout(ctx)
        pickers.addView(first, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        pickers.addView(last, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))

        return MaterialAlertDialogBuilder(ctx)
            .setTitle(R.string.choose_questions_title)
            .setView(pickers)
            .setPositiveButton(R.string.choose_questions_apply) { _, _ ->
                settings.startIndex = minOf(first.value, last.value)
                // The pickers may cross, so min and max put them in order: first 7 and last 3
                // store the range 3 to 7.
                settings.endIndex = maxOf(first.value, last.value)
                notifyFilterChanged()
            }
            .setNeutralButton(R.string.choose_questions_reset) { _, _ ->
                settings.resetFilter(ctx)
                // Reset sends the same broadcast as Apply, so listeners hear of a reset range the
                // same way as a chosen one.
                notifyFilterChanged()
            }
            .setNegativeButton(R.string.No, null)
            .create()
    }

    private fun notifyFilterChanged() {
        val ctx = requireContext()
        // setPackage limits delivery to this app's own receivers.
        ctx.sendBroadcast(Intent("ticket_filter_broadcast_receiver_action").setPackage(ctx.packageName))
    }
}
