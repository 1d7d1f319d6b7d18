package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.ShortWidgetUpdater

/** The short-medium widget of style 3 (widget_short_medium_3). */
class WidgetShortMedium3Provider : WeatherWidgetProvider(2, ShortWidgetUpdater::updateShortMediumWidget)
