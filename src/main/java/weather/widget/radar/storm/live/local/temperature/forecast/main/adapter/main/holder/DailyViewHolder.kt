package weather.widget.radar.storm.live.local.temperature.forecast.main.adapter.main.holder

/** The daily card (view type 3): the same card as view type 2. */
typealias DailyViewHolder = DailyForecastHolder
