/*
 * Shows a day-by-day forecast list inside a main-screen row. The constructor inflates the row
 * layout, and each bind passes the weather data to a DailyAdapter that fills a vertical list.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.main.adapter.main.holder

import weather.forecast.adapters.DailyAdapter
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Daily
import forecast.api.WeatherNew

class DailyForecastHolder(parent: ViewGroup) : BaseViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_main_daily, parent, false)
) {
    /**
     * Looked up once per holder, so every bind replaces the adapter and layout manager on the same
     * list.
     */
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.rvDailyForecast)
    /**
     * Stays null until a bind runs with a non-null context, and then holds only the latest
     * adapter.
     */
    private var adapter: DailyAdapter? = null

    override fun bind(context: Context?, weather: WeatherNew?, activity: Activity?) {
        super.bind(context, weather, activity)
        val list: List<Daily>? = weather?.daily
        "onBindView: " + list!!.size
        // With no context, nothing new is built, and any adapter from an earlier bind stays shown.
        if (context == null) return
        // The adapter is given the whole weather object, not just the daily list read above.
        adapter = DailyAdapter(context, weather)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
}
