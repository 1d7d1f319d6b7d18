/*
 * Inflates one of six large notification preview layouts, chosen by an index that the constructor
 * stores in the fragment arguments and onCreateView reads back, so recreation shows the same
 * layout.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.notifwidget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import weather.widget.radar.storm.live.local.temperature.forecast.R

/**
 * When the system recreates this fragment it uses the no-argument constructor, so layoutIndex
 * is kept in the arguments, which the system hands back.
 */
class LargeNotificationPreviewFragment(index: Int = 0) : Fragment() {

    init {
        arguments = Bundle().apply { putInt("layoutIndex", index) }
    }

    /**
     * Read from the arguments on each access; requireArguments throws if none are set.
     */
    private val layoutIndex: Int get() = requireArguments().getInt("layoutIndex")

    val cachedViews = mutableMapOf<Int, View>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Indexes 0 to 5 pick layout_b_0 to layout_b_5; any other index returns null and leaves
        // the fragment without a view.
        return when (layoutIndex) {
            0 -> inflater.inflate(R.layout.layout_b_0, container, false)
            1 -> inflater.inflate(R.layout.layout_b_1, container, false)
            2 -> inflater.inflate(R.layout.layout_b_2, container, false)
            3 -> inflater.inflate(R.layout.layout_b_3, container, false)
            4 -> inflater.inflate(R.layout.layout_b_4, container, false)
            5 -> inflater.inflate(R.layout.layout_b_5, container, false)
            else -> null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the cached View references along with the destroyed view hierarchy.
        clearViews()
    }

    fun clearViews() {
        cachedViews.clear()
    }
}
