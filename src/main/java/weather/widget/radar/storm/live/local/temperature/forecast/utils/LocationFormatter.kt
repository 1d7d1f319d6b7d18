package weather.widget.radar.storm.live.local.temperature.forecast.utils

import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

object LocationFormatter {

    /**
     * Constructs a formatted string representing a detailed location, combining several attributes.
     *
     * The function builds the location description in the following manner:
     * - Start with the `name` attribute.
     * - If the `state` is not null or empty, append it, separated by a comma.
     * - Finally, append the `country`, separated by a comma.
     *
     * @return A formatted string representation of the location based on the above logic.
     */
    fun describe(item: LocationModel): String {
        // For example, "Austin", "Texas", "US" gives "Austin, Texas, US", and an empty state gives
        // "Austin, US".
        var locationName = item.name

        if (!item.state.isNullOrEmpty()) {
            locationName += ", ${item.state}"
        }

        locationName += ", ${item.country}"

        return locationName
    }


    /**
     * Math.round rounds halves toward positive infinity: 2.5 gives 3.0, and -2.5 gives -2.0.
     */
    fun roundDouble(d: Double): Double {
        return Math.round(d).toDouble()
    }


    fun roundFloat(f: Float): Double {
        return Math.round(f).toDouble()
    }
}
