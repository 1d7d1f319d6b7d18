package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.LargeWidgetUpdater

/** The large widget of style 5 (widget_large_5). */
class WidgetLarge5Provider : WeatherWidgetProvider(4, LargeWidgetUpdater::updateLargeWidget)
