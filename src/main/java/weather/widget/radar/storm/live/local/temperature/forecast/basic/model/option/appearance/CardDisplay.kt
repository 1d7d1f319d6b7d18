package weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.appearance

/** The cards of the forecast page; the settings keep their ids joined by '&'. */
enum class CardDisplay(val cardId: String) {

    DAILY_OVERVIEW("daily_overview"),
    HOURLY_OVERVIEW("hourly_overview"),
    AIR_QUALITY("air_quality"),
    ALLERGEN("allergen"),
    SUNRISE_SUNSET("sunrise_sunset"),
    LIFE_DETAILS("life_details");
}
