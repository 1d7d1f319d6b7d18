package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.LargeWidgetUpdater

/** The large widget of style 6 (widget_large_6). */
class WidgetLarge6Provider : WeatherWidgetProvider(5, LargeWidgetUpdater::updateLargeWidget)
