package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.LargeWidgetUpdater

/** The large widget of style 3 (widget_large_3). */
class WidgetLarge3Provider : WeatherWidgetProvider(2, LargeWidgetUpdater::updateLargeWidget)
