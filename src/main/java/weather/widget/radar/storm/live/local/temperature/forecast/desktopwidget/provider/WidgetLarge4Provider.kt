package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.LargeWidgetUpdater

/** The large widget of style 4 (widget_large_4). */
class WidgetLarge4Provider : WeatherWidgetProvider(3, LargeWidgetUpdater::updateLargeWidget)
