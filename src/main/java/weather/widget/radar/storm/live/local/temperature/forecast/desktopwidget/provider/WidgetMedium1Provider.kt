package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.MediumWidgetUpdater

/** The medium widget of style 1 (widget_medium_1). */
class WidgetMedium1Provider : WeatherWidgetProvider(0, MediumWidgetUpdater::updateMediumWidget)
