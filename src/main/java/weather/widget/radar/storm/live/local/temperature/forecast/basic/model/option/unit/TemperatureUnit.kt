package weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit

import android.content.Context
import androidx.preference.PreferenceManager
import weather.widget.radar.storm.live.local.temperature.forecast.R
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToInt

/**
 * Temperature units in the order of R.array.temperature_units. The weather arrives in degrees
 * Celsius; each unit converts and rounds it for display.
 */
enum class TemperatureUnit(val unitId: String) {

    C("c"),
    F("f");

    fun getAbbreviation(context: Context): String =
        context.resources.getStringArray(R.array.temperature_units)[ordinal]

    fun getTemperature(celsius: Int): Int =
        if (this == C) celsius else (celsius * 9 / 5.0 + 32).roundToInt()

    fun getShortTemperatureText(context: Context, celsius: Int): String = "${getTemperature(celsius)}°"

    /**
     * The clock text of the shown place, kept between the timer that writes it and the views
     * that read it. Until a time is written it is the device's own time.
     */
    fun getDateRefresh(context: Context?): String =
        PreferenceManager.getDefaultSharedPreferences(context!!).getString(KEY_DATE_REFRESH, null)
            ?: SimpleDateFormat("EEEE, d MMMM H:mm").format(Date())

    fun setDateRefresh(time: String, context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_DATE_REFRESH, time).apply()
    }

    private companion object {
        const val KEY_DATE_REFRESH = "date_refresh"
    }
}
