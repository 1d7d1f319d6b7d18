package weather.widget.radar.storm.live.local.temperature.forecast.main.adapter.main.holder

import android.view.View

/**
 * A forecast card without the card-margin handling of MainCardHolder.
 */
abstract class BaseViewHolder(view: View) : AnimatedCardHolder(view)
