package weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit

import android.content.Context
import weather.widget.radar.storm.live.local.temperature.forecast.R

/**
 * Precipitation units in the order of R.array.precipitation_units; the weather arrives in
 * millimetres and each unit holds its factor from that.
 */
enum class PrecipitationUnit(val unitId: String, private val perMillimetre: Float) {

    MM("mm", 1f),
    IN("in", 0.03937008f),
    LPSQM("lpsqm", 1f);

    fun getAbbreviation(context: Context): String =
        context.resources.getStringArray(R.array.precipitation_units)[ordinal]

    fun getPrecipitationText(context: Context, millimetres: Float): String =
        String.format("%.1f %s", millimetres * perMillimetre, getAbbreviation(context))
}
