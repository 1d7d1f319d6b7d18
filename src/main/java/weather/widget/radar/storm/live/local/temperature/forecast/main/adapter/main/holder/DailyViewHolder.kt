package weather.widget.radar.storm.live.local.temperature.forecast.main.adapter.main.holder

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import forecast.api.WeatherNew
import weather.forecast.adapters.DailyAdapter
import weather.widget.radar.storm.live.local.temperature.forecast.R

/**
 * The daily card (view type 3): one row per forecast day.
 */
class DailyViewHolder(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_main_daily, parent, false)
) {
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.rvDailyForecast)

    override fun bind(context: Context?, weather: WeatherNew?, activity: Activity?) {
        super.bind(context, weather, activity)
        if (context == null) return
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = DailyAdapter(context, weather)
    }
}
