/*
 * A RecyclerView adapter that shows one row per hourly forecast, with its time, temperature and a
 * weather icon. onCreateViewHolder inflates the item_hourlyforecast layout. onBindViewHolder
 * passes the Hourly at that position to the holder's bind, which formats the fields using the row
 * view's context. The temperature unit is read from settings once, when the adapter is built, and
 * is shared by every row.
 */
package hourlyforecast

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.TemperatureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.utils.TimeUtils
import weather.widget.radar.storm.live.local.temperature.forecast.utils.WeatherIconMapper
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Hourly

class HourlyAdapter(
    context: Context,
    weatherList: List<Hourly>
) : RecyclerView.Adapter<HourlyAdapter.HourlyViewHolder>() {

    /**
     * The !! makes construction throw if getOrCreate returns null.
     */
    private val settings: AppSettings = AppSettings.getOrCreate(context)!!
    /**
     * Captured once, so a later change to the unit setting only shows up after a new adapter is
     * created.
     */
    private val temperatureUnit: TemperatureUnit = settings.getTemperatureUnit()
    private val hourlyList: List<Hourly> = weatherList

    init {
        // Looks up the settings instance once more; the result is not used.
        AppSettings.getOrCreate(context)
    }

    /**
     * getItemCount and onBindViewHolder both use this list, so each adapter position maps to the
     * Hourly at the same index.
     */
    override fun getItemCount(): Int = hourlyList.size

    override fun onBindViewHolder(holder: HourlyViewHolder, position: Int) {
        val data = hourlyList[position]
        holder.bind(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourlyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hourlyforecast, parent, false)
        return HourlyViewHolder(view)
    }

    inner class HourlyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val timeText: TextView = itemView.findViewById(R.id.txtTime)
        private val tempText: TextView = itemView.findViewById(R.id.tvTemp)
        private val iconView: ImageView = itemView.findViewById(R.id.imgWeather)

        @SuppressLint("SetTextI18n")
        fun bind(weather: Hourly) {
            val context = itemView.context
            // Both time and temp are asserted non-null. An entry missing either one throws while
            // its row is being bound.
            timeText.text = TimeUtils.formatTimeOfDay(context, weather.time!!)
            tempText.text = getTemperatureUnit().getShortTemperatureText(context, weather.temp!!.toInt())
            // A missing day flag falls back to the daytime icon.
            val isDay = weather.weatherStateDay ?: true
            iconView.setImageDrawable(WeatherIconMapper.getWeatherDrawable(context, weather.weatherStateId, isDay))
        }
    }

    /**
     * Returns the unit fixed at construction, which is the one bind uses for every row.
     */
    fun getTemperatureUnit(): TemperatureUnit {
        return temperatureUnit
    }
}
