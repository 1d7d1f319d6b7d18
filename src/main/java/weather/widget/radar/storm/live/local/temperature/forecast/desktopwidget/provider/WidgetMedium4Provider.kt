package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.MediumWidgetUpdater

/** The medium widget of style 4 (widget_medium_4). */
class WidgetMedium4Provider : WeatherWidgetProvider(3, MediumWidgetUpdater::updateMediumWidget)
