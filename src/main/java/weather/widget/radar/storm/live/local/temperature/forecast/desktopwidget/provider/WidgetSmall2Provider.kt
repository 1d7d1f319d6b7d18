package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.SmallWidgetUpdater

/** The small widget of style 2 (widget_small_2). */
class WidgetSmall2Provider : WeatherWidgetProvider(1, SmallWidgetUpdater::updateSmallWidget)
