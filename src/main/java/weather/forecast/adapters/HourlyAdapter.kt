/*
 * Displays an hourly forecast list with one row per entry in forecast.hourly, each showing a time
 * of day, a temperature and a weather icon. RecyclerView inflates rows in onCreateViewHolder and
 * fills them through the holder's bind. The temperature unit is read from AppSettings once, at
 * construction, and a null forecast gives zero rows.
 */
package weather.forecast.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import forecast.api.WeatherNew
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.TemperatureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.utils.TimeUtils
import weather.widget.radar.storm.live.local.temperature.forecast.utils.WeatherIconMapper

class HourlyAdapter(
    context: Context,
    private var forecast: WeatherNew?
) : RecyclerView.Adapter<HourlyAdapter.HourlyViewHolder>() {
    /**
     * getOrCreate is typed nullable; if it returns null, the !! on the next line throws during
     * construction.
     */
    private val settings: AppSettings? = AppSettings.getOrCreate(context)
    val temperatureUnit: TemperatureUnit = settings!!.getTemperatureUnit()

    init {
        // Looked up once; the value is not kept.
        AppSettings.getOrCreate(context)!!.getSpeedUnit()
    }

    inner class HourlyViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val timeView: TextView = itemView.findViewById(R.id.txtTime)
        private val iconView: ImageView = itemView.findViewById(R.id.imgWeather)
        private val tempView: TextView = itemView.findViewById(R.id.tvTemp)

        /**
         * Looks up hourly[position] for each field. A null hourly list, entry, time or temp
         * throws, and a null weatherStateDay selects the day icon.
         */
        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            val context = itemView.context
            if (forecast != null) {
                timeView.text = TimeUtils.formatTimeOfDay(context, forecast!!.hourly!!.get(position)!!.time!!)
                // toInt truncates toward zero, so 18.9 shows as 18 and -0.5 shows as 0.
                tempView.text =
                    temperatureUnit.getShortTemperatureText(
                        context,
                        forecast!!.hourly!!.get(position)!!.temp!!.toInt()
                    )

                iconView.setImageDrawable(
                    WeatherIconMapper.getSmallWeatherDrawable(
                        context = context,
                        weatherStateId = forecast!!.hourly!!.get(position)!!.weatherStateId,
                        isDay = forecast!!.hourly!!.get(position)!!.weatherStateDay ?: true
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourlyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_forecast_hourly_material_you, parent, false)
        return HourlyViewHolder(view)
    }

    override fun onBindViewHolder(holder: HourlyViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * A forecast whose hourly list is null throws here instead of reporting zero rows.
     */
    override fun getItemCount(): Int = if (forecast != null) forecast!!.hourly!!.size else 0
}
