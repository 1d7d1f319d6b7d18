package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.SmallWidgetUpdater

/** The small widget of style 1 (widget_small_1). */
class WidgetSmall1Provider : WeatherWidgetProvider(0, SmallWidgetUpdater::updateSmallWidget)
