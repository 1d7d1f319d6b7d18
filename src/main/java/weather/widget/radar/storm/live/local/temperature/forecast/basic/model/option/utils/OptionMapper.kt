package weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.utils

import android.content.Context
import androidx.annotation.ArrayRes
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.UpdateInterval
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.appearance.CardDisplay
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.appearance.DailyTrendDisplay
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.appearance.Language
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.DistanceUnit
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.PrecipitationUnit
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.PressureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.SpeedUnit
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.TemperatureUnit

/**
 * Turns the ids kept in the settings into options. A missing or unknown id gives the option the
 * settings use when nothing is stored.
 */
object OptionMapper {

    fun getTemperatureUnit(value: String?): TemperatureUnit =
        TemperatureUnit.values().firstOrNull { it.unitId == value } ?: TemperatureUnit.C

    fun getSpeedUnit(value: String?): SpeedUnit =
        SpeedUnit.values().firstOrNull { it.unitId == value } ?: SpeedUnit.MPS

    fun getPressureUnit(value: String?): PressureUnit =
        PressureUnit.values().firstOrNull { it.unitId == value } ?: PressureUnit.MB

    fun getPrecipitationUnit(value: String?): PrecipitationUnit =
        PrecipitationUnit.values().firstOrNull { it.unitId == value } ?: PrecipitationUnit.MM

    fun getDistanceUnit(value: String?): DistanceUnit =
        DistanceUnit.values().firstOrNull { it.unitId == value } ?: DistanceUnit.KM

    fun getLanguage(value: String?): Language =
        Language.values().firstOrNull { it.languageId == value } ?: Language.FOLLOW_SYSTEM

    fun getUpdateInterval(value: String?): UpdateInterval =
        UpdateInterval.values().firstOrNull { it.intervalId == value } ?: UpdateInterval.INTERVAL_1_30

    fun getDarkMode(value: String?): String = value ?: "auto"

    fun getWeatherSource(value: String?): String = value ?: "accu"

    fun getLocationProvider(value: String?): String = value ?: "native"

    fun getUIStyle(value: String?): String = value ?: "material"

    fun getWidgetWeekIconMode(value: String?): String = value ?: "auto"

    fun getNotificationTextColor(value: String?): String = value ?: "dark"

    /** The ids joined by '&' in their order; unknown ids are left out. */
    fun getCardDisplayList(value: String?): List<CardDisplay> =
        value.orEmpty().split("&").mapNotNull { id -> CardDisplay.values().firstOrNull { it.cardId == id } }

    fun getDailyTrendDisplayList(value: String?): List<DailyTrendDisplay> =
        value.orEmpty().split("&").mapNotNull { id -> DailyTrendDisplay.values().firstOrNull { it.trendId == id } }

    /** The name at the index of the value in the values array; the first name for an unknown value. */
    fun getNameByValue(context: Context, value: String, @ArrayRes namesId: Int, @ArrayRes valuesId: Int): String {
        val names = context.resources.getStringArray(namesId)
        val index = context.resources.getStringArray(valuesId).indexOf(value)
        return names[maxOf(index, 0)]
    }
}
