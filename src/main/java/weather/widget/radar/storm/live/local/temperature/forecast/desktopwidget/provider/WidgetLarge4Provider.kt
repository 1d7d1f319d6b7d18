package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider

import app.widget.WidgetRenderer

/** The large widget of style 4 (widget_large_4). */
class WidgetLarge4Provider : WeatherWidgetProvider(3, WidgetRenderer::updateWidget)
