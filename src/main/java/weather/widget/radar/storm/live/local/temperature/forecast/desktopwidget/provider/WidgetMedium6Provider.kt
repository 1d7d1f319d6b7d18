package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.MediumWidgetUpdater

/** The medium widget of style 6 (widget_medium_6). */
class WidgetMedium6Provider : WeatherWidgetProvider(5, MediumWidgetUpdater::updateMediumWidget)
