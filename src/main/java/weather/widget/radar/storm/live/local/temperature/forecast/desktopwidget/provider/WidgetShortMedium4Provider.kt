package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.ShortWidgetUpdater

/** The short-medium widget of style 4 (widget_short_medium_4). */
class WidgetShortMedium4Provider : WeatherWidgetProvider(3, ShortWidgetUpdater::updateShortMediumWidget)
