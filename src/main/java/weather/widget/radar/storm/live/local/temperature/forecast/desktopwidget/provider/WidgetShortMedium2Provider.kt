package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.ShortWidgetUpdater

/** The short-medium widget of style 2 (widget_short_medium_2). */
class WidgetShortMedium2Provider : WeatherWidgetProvider(1, ShortWidgetUpdater::updateShortMediumWidget)
