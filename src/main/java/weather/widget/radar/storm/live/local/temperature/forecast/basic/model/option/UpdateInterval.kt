package weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option

/** How often the weather is refreshed in the background; the id is "hours:minutes". */
enum class UpdateInterval(val intervalId: String) {

    INTERVAL_0_30("0:30"),
    INTERVAL_1_00("1:00"),
    INTERVAL_1_30("1:30"),
    INTERVAL_2_00("2:00"),
    INTERVAL_3_00("3:00"),
    INTERVAL_6_00("6:00");
}
