package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.ShortWidgetUpdater

/** The short-medium widget of style 6 (widget_short_medium_6). */
class WidgetShortMedium6Provider : WeatherWidgetProvider(5, ShortWidgetUpdater::updateShortMediumWidget)
