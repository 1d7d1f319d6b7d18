package weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.feedback

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** An EditText that tells its listeners when the cursor or selection moves (the full-screen editors). */
class SelectionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    // Null while the TextView constructor runs, which already reports selection changes.
    private var listeners: MutableList<(Int, Int) -> Unit>? = mutableListOf()

    fun addOnSelectionChangedListener(listener: (selStart: Int, selEnd: Int) -> Unit) {
        listeners?.add(listener)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        listeners?.toList()?.forEach { it(selStart, selEnd) }
    }
}
