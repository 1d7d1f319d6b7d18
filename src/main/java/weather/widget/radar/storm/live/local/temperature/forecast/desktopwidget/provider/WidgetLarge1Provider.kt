package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.LargeWidgetUpdater

/** The large widget of style 1 (widget_large_1). */
class WidgetLarge1Provider : WeatherWidgetProvider(0, LargeWidgetUpdater::updateLargeWidget)
