/*
 * Defines the pressure units with the ids the settings store them under.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit

import android.content.Context
import weather.widget.radar.storm.live.local.temperature.forecast.R

/** Pressure units in the order of R.array.pressure_units. */
enum class PressureUnit(val unitId: String) {

    MB("mb"),
    KPA("kpa"),
    HPA("hpa"),
    ATM("atm"),
    MMHG("mmhg"),
    INHG("inhg"),
    KGFPSQCM("kgfpsqcm");

    /**
     * Indexed by ordinal, so the constants and array entries must stay in the same order.
     */
    fun getAbbreviation(context: Context): String =
        context.resources.getStringArray(R.array.pressure_units)[ordinal]
}
