/*
 * Displays a daily forecast list with one row per entry in forecast.daily, showing the date, wind
 * speed, precipitation probability, maximum and minimum temperature and a weather icon.
 * RecyclerView inflates a row in onCreateViewHolder, then onBindViewHolder passes the position to
 * the holder's bind. Temperature and speed units are read from AppSettings once, at construction,
 * and every row shares them. A null forecast yields zero rows, and bind then leaves the views
 * untouched.
 */
package weather.forecast.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import forecast.api.WeatherNew
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.SpeedUnit
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.TemperatureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.utils.TimeUtils
import weather.widget.radar.storm.live.local.temperature.forecast.utils.WeatherIconMapper

class DailyAdapter(
    context: Context,
    private var forecast: WeatherNew?
) : RecyclerView.Adapter<DailyAdapter.DailyViewHolder>() {
    /**
     * getOrCreate is typed nullable; if it returns null, the !! below throws NullPointerException
     * during construction.
     */
    private val settings: AppSettings? = AppSettings.getOrCreate(context)
    /**
     * Units are fixed for this adapter's lifetime, so a later settings change shows only in a
     * newly built adapter.
     */
    val temperatureUnit: TemperatureUnit = settings!!.getTemperatureUnit()
    val speedUnit: SpeedUnit = settings!!.getSpeedUnit()

    init {
        // Looked up once more; the value is not kept.
        AppSettings.getOrCreate(context)!!.getSpeedUnit()
    }

    inner class DailyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dateView: TextView = itemView.findViewById(R.id.tvDate)
        private val iconView: ImageView = itemView.findViewById(R.id.imgWeather)
        private val windSpeedView: TextView = itemView.findViewById(R.id.tvWindSpeed)
        private val precipView: TextView = itemView.findViewById(R.id.tvPrecipit)
        private val maxTempView: TextView = itemView.findViewById(R.id.tvMaxTemperature)
        private val minTempView: TextView = itemView.findViewById(R.id.tvMinTemperature)

        /**
         * Reads daily[position] afresh for each field. A null daily list, entry, time, windSpeed,
         * pop, tempMax or tempMin throws, while a null weatherStateDay falls back to the day icon.
         */
        fun bind(position: Int) {
            val context = itemView.context
            if (forecast != null) {
                dateView.text = TimeUtils.formatDayAndMonth(forecast!!.daily!!.get(position)!!.time!!)
                    .capitalize()
                windSpeedView.text = speedUnit.getSpeedText(
                    context,
                    forecast!!.daily!!.get(position)!!.windSpeed!!.toFloat()
                )
                // The percent sign is appended here to whatever getPrecipProb returns for pop.
                precipView.text = "${speedUnit.getPrecipProb(forecast!!.daily!!.get(position)!!.pop!!)}%"
                // toInt truncates toward zero, so a tempMax of 21.7 shows as 21 and -3.6 shows as
                // -3.
                maxTempView.text =
                    temperatureUnit.getShortTemperatureText(
                        context,
                        forecast!!.daily!!.get(position)!!.tempMax!!.toInt()
                    )
                minTempView.text =
                    temperatureUnit.getShortTemperatureText(
                        context,
                        forecast!!.daily!!.get(position)!!.tempMin!!.toInt()
                    )

                iconView.setImageDrawable(
                    WeatherIconMapper.getSmallWeatherDrawable(
                        context = context,
                        weatherStateId = forecast!!.daily!!.get(position)!!.weatherStateId,
                        isDay = forecast!!.daily!!.get(position)!!.weatherStateDay ?: true
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // A non-null forecast whose daily list is null throws here rather than reporting zero
        // rows.
        return if (forecast != null) forecast!!.daily!!.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_forecast_daily_material_you, parent, false)
        return DailyViewHolder(view)
    }

    override fun onBindViewHolder(holder: DailyViewHolder, position: Int) {
        holder.bind(position)
    }
}
