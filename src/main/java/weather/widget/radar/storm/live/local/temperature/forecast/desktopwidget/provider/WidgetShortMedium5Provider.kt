package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.ShortWidgetUpdater

/** The short-medium widget of style 5 (widget_short_medium_5). */
class WidgetShortMedium5Provider : WeatherWidgetProvider(4, ShortWidgetUpdater::updateShortMediumWidget)
