package ub

import weather.widget.radar.storm.live.local.temperature.forecast.R

/**
 * Gallery page of the small widget: shows the layout of the row's style (styleIndex 0..5). When
 * the system recreates the fragment, styleIndex falls back to 0.
 */
class SmallWidgetPreviewFragment(styleIndex: Int = 0) : WidgetPreviewFragment(
    styleIndex,
    intArrayOf(
        R.layout.widget_small_1,
        R.layout.widget_small_2,
        R.layout.widget_small_3,
        R.layout.widget_small_4,
        R.layout.widget_small_5,
        R.layout.widget_small_6,
    )
)
