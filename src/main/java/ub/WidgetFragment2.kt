package ub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import weather.widget.radar.storm.live.local.temperature.forecast.R

/**
 * Gallery page of the medium widget: shows the layout of the row's style (tabIndex 0..5). When
 * the system recreates the fragment, tabIndex falls back to 0.
 */
class WidgetFragment2(private val tabIndex: Int = 0) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = when (tabIndex) {
            1 -> R.layout.widget_medium_2
            2 -> R.layout.widget_medium_3
            3 -> R.layout.widget_medium_4
            4 -> R.layout.widget_medium_5
            5 -> R.layout.widget_medium_6
            else -> R.layout.widget_medium_1
        }
        return inflater.inflate(layout, container, false)
    }
}
