package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the elements of a horizontal trend row: half the margin on each side of an element, and
 * at least the element size for the element's width.
 */
class TrendItemDecoration(
    private val elementSize: Float,
    private val margin: Float,
    recyclerView: RecyclerView
) : RecyclerView.ItemDecoration() {

    init {
        recyclerView.clipToPadding = false
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = (margin / 2).toInt()
        outRect.set(half, 0, half, 0)
        view.minimumWidth = elementSize.toInt()
    }
}
