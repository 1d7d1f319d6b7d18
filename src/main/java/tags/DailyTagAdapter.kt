/*
 * Builds a plain TextView per day in code, labels it with the day's weekday, and paints the tag at
 * the selected index with the highlight color. A tap reports the tapped index to both listener
 * methods; unless onTagSelected returns true, the adapter moves its selection there and rebinds
 * every row so the old tag loses its color.
 */
package tags

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import weather.widget.radar.storm.live.local.temperature.forecast.utils.TimeUtils
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Daily

/**
 * The day tags of the today card, one per forecast day named by its weekday. A tap selects the
 * tag and tells the listener its index; the listener returns true to keep the old selection.
 */
class DailyTagAdapter(
    private val context: Context,
    private val days: List<Daily?>,
    private val listener: OnTagListener,
    private var selected: Int
) : RecyclerView.Adapter<DailyTagAdapter.TagHolder>() {

    interface OnTagListener {
        fun onTagSelected(position: Int, index: Int): Boolean
        fun onTagClicked(position: Int)
    }

    class TagHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        /**
         * 8 dp in pixels; for example density 2.0 gives 16 px, so 32 px left and right and 16 px
         * top and bottom.
         */
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        val textView = TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(2 * padding, padding, 2 * padding, padding)
            setTextColor(Color.WHITE)
        }
        return TagHolder(textView)
    }

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        // A null day or a null time shows an empty label.
        holder.textView.text = days[position]?.time?.let { TimeUtils.formatDayName(it) } ?: ""
        holder.textView.setBackgroundColor(if (position == selected) 0xFF1E88E5.toInt() else 0x33FFFFFF)
        holder.textView.setOnClickListener {
            // Read at click time, since the row may have moved after it was bound.
            val index = holder.bindingAdapterPosition
            listener.onTagClicked(index)
            if (!listener.onTagSelected(index, index)) {
                selected = index
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int = days.size
}
