package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.MediumWidgetUpdater

/** The medium widget of style 5 (widget_medium_5). */
class WidgetMedium5Provider : WeatherWidgetProvider(4, MediumWidgetUpdater::updateMediumWidget)
