package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.SmallWidgetUpdater

/** The small widget of style 3 (widget_small_3). */
class WidgetSmall3Provider : WeatherWidgetProvider(2, SmallWidgetUpdater::updateSmallWidget)
