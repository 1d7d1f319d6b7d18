package weather.widget.radar.storm.live.local.temperature.forecast.main.layout

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Lays the day tags of the today card out in one horizontal row.
 */
class TrendHorizontalLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, HORIZONTAL, false)
