package weather.widget.radar.storm.live.local.temperature.forecast.basic.model.weather

import android.content.Context
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.TemperatureUnit

object Temperature {

    /** The short text of a Celsius value in the unit; no value gives an empty text. */
    fun getShortTemperature(context: Context, celsius: Int?, unit: TemperatureUnit): String =
        if (celsius == null) "" else unit.getShortTemperatureText(context, celsius)
}
