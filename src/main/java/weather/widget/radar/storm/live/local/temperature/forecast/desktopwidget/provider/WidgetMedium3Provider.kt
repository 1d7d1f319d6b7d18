package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.MediumWidgetUpdater

/** The medium widget of style 3 (widget_medium_3). */
class WidgetMedium3Provider : WeatherWidgetProvider(2, MediumWidgetUpdater::updateMediumWidget)
