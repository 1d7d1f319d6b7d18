/*
 * Shows the today card: a row of day tags and a horizontal row of hourly forecasts. bind keeps the
 * WeatherNew in weather and asks a WeatherLoader for the location's hourly data, whose callbacks
 * store it in hourlyList. It fills both rows when the lists are long enough. Picking a tag
 * rebuilds the hourly row through onTagSelected: tag 0 shows the first hours of weather.hourly,
 * and any other tag shows the entries of hourlyList that fall on that later day. onTagSelected
 * therefore needs bind to have run and, for days past the first, a loader callback to have
 * delivered a list.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.main.adapter.main.holder

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import decoration.TrendItemDecoration
import hourlyforecast.HourlyAdapter
import tags.DailyTagAdapter
import forecast.api.WeatherNew
import weather.loader.WeatherLoader
import weather.forecast.adapters.HourlyAdapter as ForecastHourlyAdapter
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.main.layout.TrendHorizontalLinearLayoutManager
import weather.widget.radar.storm.live.local.temperature.forecast.utils.TimeUtils
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Hourly
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

class TodayViewHolder (parent: ViewGroup, locId: Long? = null)
    : MainCardHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_main_today, parent, false)), DailyTagAdapter.OnTagListener{

    private val todayRecycler: RecyclerView = itemView.findViewById(R.id.rvTodayForecast)
    private val dailyRecycler: RecyclerView = itemView.findViewById(R.id.container_main_daily_trend_card_tagView)

    /**
     * Filled only by the loader callbacks through updateHourlyList, and null until one of them
     * runs.
     */
    private var hourlyList: List<Hourly>? = null
    private var weather: WeatherNew? = null
    private var todayAdapter: HourlyAdapter? = null
    /**
     * Starts as locId but is overwritten on every bind from weather.current.
     */
    private var locationId: Long? = locId

    /**
     * Rebuilds the hourly row for the day that lies index days after the first hourly entry. For
     * example, if that entry falls on day 100 of the year, index 2 keeps the hourlyList entries on
     * day 102. It always returns false.
     */
    override fun onTagSelected(position: Int, index: Int): Boolean {
        // Needs bind to have set weather; a null or empty hourly list throws on this or the next
        // line.
        val compareTime = weather!!.hourly?.get(0)?.time
        val compareDay = TimeUtils.getDayOfYear(compareTime!!)
        val hourlyFilter = arrayListOf<Hourly>()
        // At most the first 8 hourly entries; fewer when fewer exist.
        val firstHours = weather?.hourly?.take(8)
        if (index == 0) {
            hourlyFilter.clear()
            if (firstHours != null) {
                hourlyFilter.addAll(firstHours)
            }
        } else {
            hourlyFilter.clear()
            // The day index days after the first entry's, also past the end of a year.
            val indexDay = Calendar.getInstance().apply { timeInMillis = compareTime * 1000L; add(Calendar.DAY_OF_YEAR, index) }.get(Calendar.DAY_OF_YEAR)
            // Filters the loader's list, not weather.hourly, which bind may have cut to 8 entries.
            hourlyList!!.forEach {
                val day = TimeUtils.getDayOfYear(it.time!!)
                if (day == indexDay) {
                    hourlyFilter.add(it)
                }
            }
        }
        // A new layout manager and adapter on each pick replace whatever bind put on this row.
        todayRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        todayAdapter = hourlyforecast.HourlyAdapter(context!!, hourlyFilter)
        todayRecycler.adapter = todayAdapter
        return false
    }

    fun updateHourlyList(hourlyList: List<Hourly>?) {
        this.hourlyList = hourlyList
    }


    override fun onTagClicked(position: Int) {
    }

    private var forecastAdapter: ForecastHourlyAdapter? = null
    override fun bind(context: Context?, weather: WeatherNew?, activity: Activity?) {
        super.bind(context, weather, activity)
        this.weather = weather
        locationId = weather?.current?.locationId
        var locationToRefresh: LocationModel?
        // id 1 is refreshed without a stored location
        if (locationId == 1L){
            locationToRefresh = null
        }else{
            locationToRefresh = WeatherFlow.getDatabase().weatherDao.getLocation(locationId)
        }

        // Each callback replaces hourlyList, so whichever runs last wins; onError leaves the list
        // unchanged.
        val loader = WeatherLoader(locationToRefresh)
        loader.refresh(context!!, object : WeatherLoader.Callback {
            override fun onCachedHourly(hourlyList: List<Hourly>?) {
                updateHourlyList(hourlyList)
            }

            override fun onHourlyUpdated(hourlyList: List<Hourly>?) {
                updateHourlyList(hourlyList)
            }

            override fun onError() {}

        })

        // Removes every decoration by always taking index 0, so rebinding does not stack
        // decorations before the single new one is added.
        val itemDecorationCount = dailyRecycler.itemDecorationCount
        for (i in 0 until itemDecorationCount) {
            dailyRecycler.removeItemDecorationAt(0)
        }
        dailyRecycler.addItemDecoration(TrendItemDecoration(context.resources.getDimension(R.dimen.weather_view_temperature_element_size), context.resources.getDimension(R.dimen.margin_padding_size_medium), dailyRecycler))
        dailyRecycler.layoutManager = TrendHorizontalLinearLayoutManager(context)
        try {
            // A null daily list throws here and is caught. With 3 or 4 entries, each of them
            // gets a tag.
            if (weather?.daily?.size!!>2){
                // Shows at most 5 day tags, and the tag adapter reports picks back to this holder.
                val days = weather?.daily?.take(5) ?: return
                dailyRecycler.adapter = DailyTagAdapter(context, days, this, 0)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        try {
            // With 6 or 7 hourly entries, the row shows all of them.
            if (weather?.hourly?.size!!>5){
                val hours = weather?.hourly?.take(8) ?: return
                // Cuts the shared WeatherNew's hourly list to 8 entries, so tag 0 later shows
                // those same hours; for example, 48 entries become 8.
                weather!!.hourly = hours
                forecastAdapter = ForecastHourlyAdapter(context, weather)
                todayRecycler.adapter = forecastAdapter
                todayRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
