package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.MediumWidgetUpdater

/** The medium widget of style 2 (widget_medium_2). */
class WidgetMedium2Provider : WeatherWidgetProvider(1, MediumWidgetUpdater::updateMediumWidget)
