package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.SmallWidgetUpdater

/** The small widget of style 4 (widget_small_4). */
class WidgetSmall4Provider : WeatherWidgetProvider(3, SmallWidgetUpdater::updateSmallWidget)
