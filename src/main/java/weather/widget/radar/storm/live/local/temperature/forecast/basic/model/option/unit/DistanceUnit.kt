/*
 * Defines the visibility units with the ids the settings store them under.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit

import android.content.Context
import weather.widget.radar.storm.live.local.temperature.forecast.R

/** Visibility units in the order of R.array.entries_units_distance. */
enum class DistanceUnit(val unitId: String) {

    KM("km"),
    M("m"),
    MI("mi"),
    NMI("nmi"),
    FT("ft");

    /**
     * Indexed by ordinal, so reordering constants changes every abbreviation.
     */
    fun getAbbreviation(context: Context): String =
        context.resources.getStringArray(R.array.entries_units_distance)[ordinal]
}
