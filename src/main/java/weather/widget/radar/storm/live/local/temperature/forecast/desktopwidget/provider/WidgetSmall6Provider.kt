package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.SmallWidgetUpdater

/** The small widget of style 6 (widget_small_6). */
class WidgetSmall6Provider : WeatherWidgetProvider(5, SmallWidgetUpdater::updateSmallWidget)
