/*
 * Holds a place's city, country name and country code as strings.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.settings

data class LocationName(val city: String, val country: String, val countryCode: String)
