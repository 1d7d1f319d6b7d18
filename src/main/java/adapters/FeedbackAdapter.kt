/*
 * Keeps the chosen complaints as a set of strings inside the adapter. Each chip's isSelected is
 * read from that set on bind and again after every tap, so a recycled or rebound chip shows the
 * right state. Because the set holds the text itself, two items with equal text share one
 * selection.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import weather.widget.radar.storm.live.local.temperature.forecast.R

/**
 * The complaint chips of the feedback screen: a tap selects or deselects a chip and tells the
 * listener; the preselected items start selected.
 */
class FeedbackAdapter(
    private val listener: ComplaintListener,
    private val items: ArrayList<String>,
    preselected: ArrayList<String>
) : RecyclerView.Adapter<FeedbackAdapter.ChipHolder>() {

    interface ComplaintListener {
        fun onItemSelected(pos: Int, item: String)
        fun onItemDeselected(pos: Int, item: String)
    }

    /**
     * Copies preselected, so later edits to the caller's list do not reach it. A preselected
     * string that is absent from items stays in the set but is never shown.
     */
    private val selected = HashSet<String>(preselected)

    class ChipHolder(val chip: TextView) : RecyclerView.ViewHolder(chip)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder =
        ChipHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_complaint, parent, false) as TextView)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val item = items[position]
        holder.chip.text = item
        holder.chip.isSelected = item in selected
        holder.chip.setOnClickListener {
            // Read when the tap happens, not captured at bind time, because the holder may have
            // moved since it was bound.
            val pos = holder.bindingAdapterPosition
            // remove returns true only if the item was selected, so this one call both tests the
            // state and clears it.
            if (selected.remove(item)) {
                listener.onItemDeselected(pos, item)
            } else {
                selected.add(item)
                listener.onItemSelected(pos, item)
            }
            holder.chip.isSelected = item in selected
        }
    }
}
