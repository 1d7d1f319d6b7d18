package ub

import weather.widget.radar.storm.live.local.temperature.forecast.R

/**
 * Gallery page of the large widget: shows the layout of the row's style (styleIndex 0..5). When
 * the system recreates the fragment, styleIndex falls back to 0.
 */
class LargeWidgetPreviewFragment(styleIndex: Int = 0) : WidgetPreviewFragment(
    styleIndex,
    intArrayOf(
        R.layout.widget_large_1,
        R.layout.widget_large_2,
        R.layout.widget_large_3,
        R.layout.widget_large_4,
        R.layout.widget_large_5,
        R.layout.widget_large_6,
    )
)
