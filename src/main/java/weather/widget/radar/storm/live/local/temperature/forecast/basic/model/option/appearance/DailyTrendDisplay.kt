package weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.appearance

/** The daily trend charts; the settings keep their ids joined by '&'. */
enum class DailyTrendDisplay(val trendId: String) {

    TEMPERATURE("temperature"),
    AIR_QUALITY("air_quality"),
    WIND("wind"),
    UV_INDEX("uv_index"),
    PRECIPITATION("precipitation");
}
