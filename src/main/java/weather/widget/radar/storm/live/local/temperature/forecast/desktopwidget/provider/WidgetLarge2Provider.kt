package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.LargeWidgetUpdater

/** The large widget of style 2 (widget_large_2). */
class WidgetLarge2Provider : WeatherWidgetProvider(1, LargeWidgetUpdater::updateLargeWidget)
