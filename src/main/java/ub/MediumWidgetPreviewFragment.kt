package ub

import weather.widget.radar.storm.live.local.temperature.forecast.R

/**
 * Gallery page of the medium widget: shows the layout of the row's style (styleIndex 0..5). When
 * the system recreates the fragment, styleIndex falls back to 0.
 */
class MediumWidgetPreviewFragment(styleIndex: Int = 0) : WidgetPreviewFragment(
    styleIndex,
    intArrayOf(
        R.layout.widget_medium_1,
        R.layout.widget_medium_2,
        R.layout.widget_medium_3,
        R.layout.widget_medium_4,
        R.layout.widget_medium_5,
        R.layout.widget_medium_6,
    )
)
