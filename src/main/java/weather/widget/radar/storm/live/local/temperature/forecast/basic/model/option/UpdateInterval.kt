package weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option

/** How often the weather is refreshed in the background; the id is "hours:minutes". */
enum class UpdateInterval(val intervalId: String, val minutes: Int) {

    INTERVAL_0_30("0:30", 30),
    INTERVAL_1_00("1:00", 60),
    INTERVAL_1_30("1:30", 90),
    INTERVAL_2_00("2:00", 120),
    INTERVAL_3_00("3:00", 180),
    INTERVAL_6_00("6:00", 360);
}
