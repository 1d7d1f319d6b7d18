package forecast.api

import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Current
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Daily
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Hourly

/**
 * One location's weather: the current conditions with the hourly and daily forecasts, as fetched
 * together or read back from the database.
 */
data class WeatherNew(var current: Current?, var hourly: List<Hourly>?, var daily: List<Daily>?)
