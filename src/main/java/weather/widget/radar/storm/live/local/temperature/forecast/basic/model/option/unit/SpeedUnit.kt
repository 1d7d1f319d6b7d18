package weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit

import android.content.Context
import weather.widget.radar.storm.live.local.temperature.forecast.R
import kotlin.math.roundToInt

/**
 * Wind speed units in the order of R.array.entries_units_speed; the weather arrives in metres
 * per second and each unit holds its factor from that.
 */
enum class SpeedUnit(val unitId: String, val perMetrePerSecond: Float) {

    KPH("kph", 3.6f),
    MPS("mps", 1f),
    KN("kn", 1.943844f),
    MPH("mph", 2.236936f),
    FTPS("ftps", 3.28084f);

    fun getAbbreviation(context: Context): String =
        context.resources.getStringArray(R.array.entries_units_speed)[ordinal]

    fun getSpeedAbbr(context: Context): String = getAbbreviation(context)

    fun getSpeedText(context: Context, metresPerSecond: Float): String =
        String.format("%.1f %s", metresPerSecond * perMetrePerSecond, getAbbreviation(context))

    /** The chance of precipitation (0 to 1) as a whole percentage. */
    fun getPrecipProb(probability: Double): String = (probability * 100).roundToInt().toString()
}
