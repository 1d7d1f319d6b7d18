package weather.widget.radar.storm.live.local.temperature.forecast.main.layout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the forecast cards of a page out in one vertical column. A vertical LinearLayoutManager
 * does not use a context, so none is asked for.
 */
class MainLayoutManager : LinearLayoutManager(null, RecyclerView.VERTICAL, false)
