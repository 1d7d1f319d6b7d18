/*
 * Feeds a RecyclerView with a fixed sequence of weather cards for one location, with native ad
 * cards added when the purchase service reports no purchase. initialize builds viewTypeList, which
 * drives getItemCount, getItemViewType and the holder chosen in onCreateViewHolder. Each holder
 * then binds to the location's weather with the stored context and activity. Animations are
 * started from outside through startVisibleAnimations, sharing one animators list, and are
 * cancelled when a holder is recycled.
 */
package forecastlist

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAdView
import forecast.api.WeatherNew
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.main.adapter.main.holder.AnimatedCardHolder
import weather.widget.radar.storm.live.local.temperature.forecast.main.adapter.main.holder.DailyForecastHolder
import weather.widget.radar.storm.live.local.temperature.forecast.main.adapter.main.holder.DailyViewHolder
import weather.widget.radar.storm.live.local.temperature.forecast.main.adapter.main.holder.DetailsViewHolder
import weather.widget.radar.storm.live.local.temperature.forecast.main.adapter.main.holder.HeaderViewHolder
import weather.widget.radar.storm.live.local.temperature.forecast.main.adapter.main.holder.MainCardHolder
import weather.widget.radar.storm.live.local.temperature.forecast.main.adapter.main.holder.TodayViewHolder
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

class ForecastAdapter constructor(
    activity: Activity, context: Context,
    locationModel: LocationModel,
    dateTime: String, private val timestamp: Long?
) :
    RecyclerView.Adapter<AnimatedCardHolder>() {
    private var context: Context? = null
    private var activity: Activity? = null
    private var locationModel: LocationModel? = null
    /**
     * Ordered view-type codes, one per adapter position; its size is the item count.
     */
    private lateinit var viewTypeList: MutableList<Int>
    /**
     * Shared by every holder in startVisibleAnimations; created in initialize, so the non-null
     * assertion there holds after construction.
     */
    private var animators: MutableList<Animator?>? = null
    private var animate = false
    private val dateTime: String

    init {
        initialize(activity, context, locationModel)
        this.dateTime = dateTime
    }

    /**
     * Stops a holder's running animations before RecyclerView reuses it for another position.
     */
    override fun onViewRecycled(holder: AnimatedCardHolder) {
        holder.cancelAnimations()
    }

    override fun getItemCount(): Int {
        return viewTypeList.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewTypeList[position]
    }

    /**
     * Resets all state and rebuilds the card order, also discarding the animators list. Example:
     * without a purchase the list becomes [0, 1, 5, 2, 5, 4], six items; with one it is [0, 1, 2,
     * 4], four items.
     */
    fun initialize(activity: Activity, context: Context, locationModel: LocationModel?) {
        this.context = context
        this.activity = activity
        this.locationModel = locationModel
        animators = ArrayList()
        animate = true
        // View types: 0 header, 1 today, 2 daily forecast, 3 daily, 4 details, 5 native ad
        viewTypeList = ArrayList()
        viewTypeList.add(0)


        viewTypeList.add(1)
        if (!WeatherFlow.purchaseService.isPurchased()) {
            viewTypeList.add(5)
        }
        viewTypeList.add(2)

        if (!WeatherFlow.purchaseService.isPurchased()) {
            viewTypeList.add(5)
        }
        viewTypeList.add(4)
    }

    /**
     * Every holder binds to the same weather, which is null when no location model is set; ad
     * holders then pass their NativeAdView to loadNativeAd.
     */
    override fun onBindViewHolder(holder: AnimatedCardHolder, position: Int) {
        if (holder is MainCardHolder) {
            holder.bind(context, locationModel?.weather, activity)

        } else if (holder is AdViewHolder) {
            holder.bind(context, locationModel?.weather, activity)
            WeatherFlow.admobUtil.loadNativeAd(holder.getAdView())

        } else {
            holder.bind(context, locationModel?.weather, activity)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnimatedCardHolder {
        // Any code not listed falls back to a details card.
        return when (viewType) {
            0 -> HeaderViewHolder(parent, dateTime)
            1 -> TodayViewHolder(parent, timestamp)
            2 -> DailyForecastHolder(parent)
            3 -> DailyViewHolder(parent)
            4 -> DetailsViewHolder(parent)
            5 -> AdViewHolder(parent)
            else -> DetailsViewHolder(parent)
        }
    }

    /**
     * Only holders currently attached to the RecyclerView are found; of those, one animates only
     * if its top lies above the list's measured height, inside the visible area.
     */
    fun startVisibleAnimations(recyclerView: RecyclerView) {
        for (i in 0 until itemCount) {
            val holder = recyclerView.findViewHolderForAdapterPosition(i) as AnimatedCardHolder?
            if (holder != null) {
                if (holder.itemTop < recyclerView.measuredHeight) {
                    holder.startAnimation(animators!!, animate)
                }
            }
        }
    }

    /**
     * Inflated unattached, since RecyclerView adds the item view to the parent itself.
     */
    class AdViewHolder(parent: ViewGroup) :
        AnimatedCardHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_native_ad,
                parent,
                false
            )
        ) {

        private val adView: NativeAdView

        fun getAdView(): NativeAdView {
            return adView
        }


        init {
            adView = itemView.findViewById(R.id.adView)
        }

        /**
         * No ad-specific binding here; ad content is loaded from onBindViewHolder.
         */
        override fun bind(context: Context?, weather: WeatherNew?, activity: Activity?) {
            super.bind(context, weather, activity)
        }
    }
}
