/*
 * Builds each cell in code as a centred TextView 32 dp square with 2 dp side margins, with no
 * layout file. Binding writes the number first and then hands the cell to the listener, so the
 * listener's styling, or any text it sets, wins.
 */
package app.core

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The numbered stripe above a question pager: cell i shows offset + i + 1 and is styled by the
 * listener.
 */
class StripeAdapter(
    private val listener: PollListener,
    private var total: Int,
    private val offset: Int,
) : RecyclerView.Adapter<StripeAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Only stores the new count. Nothing here notifies the RecyclerView, so the caller must report
     * the change for the stripe to redraw.
     */
    fun setTotal(total: Int) {
        this.total = total
    }

    override fun getItemCount(): Int = total

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = dpToPx(32)
        val textView = TextView(parent.context)
        textView.layoutParams = RecyclerView.LayoutParams(size, size).apply {
            setMargins(dpToPx(2), 0, dpToPx(2), 0)
        }
        textView.gravity = Gravity.CENTER
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // With offset 20, position 0 reads 21 and position 4 reads 25. The listener gets the bare
        // position, without the offset.
        holder.textView.text = (offset + position + 1).toString()
        listener.bindStripeItem(holder.textView, position)
    }
}

typealias QuestionStripeAdapter = StripeAdapter
