/*
 * Lists the tickets in a RecyclerView and starts the chosen one in RunExamForm. createAdapter
 * builds a PaperRowAdapter whose labels include each ticket's stored best score and whose taps
 * call open with a ticket number counted from 1. open then reads the ticket filter to choose
 * between running the whole ticket and a question range. onCreateView must run before
 * createAdapter, because createAdapter assigns the adapter to the lateinit list, which throws if
 * it is still unset.
 */
package app.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.fenromex.pdd.ui.RunExamForm
import org.fenromex.pdd.ui.fragments.PaperSelectBaseFragment
import ray.uk_test.R

/**
 * Tickets tab of the ticket selection: one row per ticket with its best score; a tap starts the
 * ticket.
 */
class PapersFragment : PaperSelectBaseFragment() {
    private lateinit var list: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        return list
    }

    override fun createAdapter(): Any {
        val ctx = requireContext()
        // Rows count from 0 and tickets from 1, so row 0 is labelled and opened as ticket 1, and
        // its best score is read under key 1.
        val rows = PaperRowAdapter(Constants.TICKETS_AMOUNT, { position ->
            ctx.getString(
                R.string.paper_select_row,
                ctx.getString(R.string.form_exam_title_plain_ticket_number, position + 1),
                Papers.getBestResult(ctx, position + 1),
                Constants.TICKET_QUESTIONS
            )
        }) { position -> open(requireActivity(), position + 1) }
        list.adapter = rows
        return rows
    }

    companion object {
        /**
         * Starts ticket [paper] (from 1). With the question range of the ticket filter set, only
         * that range of the ticket's questions is asked.
         */
        @JvmStatic
        fun open(activity: Activity, paper: Int) {
            val settings = TicketSettings.getOrCreate(activity)
            val intent = Intent(activity, RunExamForm::class.java)
            intent.putExtra("Paper", paper)
            // Only a non-default filter switches the mode to ChooseQuestions and adds the start
            // and end extras. The default filter sends the plain ticket mode with no range extras.
            if (TicketSettings.isDefaultFilter(settings.startIndex, settings.endIndex)) {
                intent.putExtra(Analytics.modeKey(), QuizMode.PaperPlain.name)
            } else {
                intent.putExtra(Analytics.modeKey(), QuizMode.ChooseQuestions.name)
                intent.putExtra("start_index_number", settings.startIndex)
                intent.putExtra("end_index_number", settings.endIndex)
            }
            activity.startActivity(intent)
        }
    }
}

/** Cards (CardBinding) of the ticket and theme lists; a tap reports the row's position. */
class PaperRowAdapter(
    private val count: Int,
    private val label: (Int) -> String,
    private val onClick: (Int) -> Unit,
) : RecyclerView.Adapter<PaperRowAdapter.Holder>() {

    class Holder(val card: CardBinding) : RecyclerView.ViewHolder(card.root) {
        /**
         * The label view is looked up by id inside the inflated card root, not through a field of
         * the binding.
         */
        val textView: TextView = card.root.findViewById(R.id.cardText)
    }

    override fun getItemCount(): Int = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(CardBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.card, parent, false)))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = label(position)
        // The position is read when the card is tapped, not captured at bind time, so the click
        // reports the row's place in the adapter at that moment.
        holder.card.root.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }
}
