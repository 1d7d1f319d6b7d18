package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.SmallWidgetUpdater

/** The small widget of style 5 (widget_small_5). */
class WidgetSmall5Provider : WeatherWidgetProvider(4, SmallWidgetUpdater::updateSmallWidget)
