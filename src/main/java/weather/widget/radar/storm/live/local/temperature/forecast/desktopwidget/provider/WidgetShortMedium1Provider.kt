package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.ShortWidgetUpdater

/** The short-medium widget of style 1 (widget_short_medium_1). */
class WidgetShortMedium1Provider : WeatherWidgetProvider(0, ShortWidgetUpdater::updateShortMediumWidget)
