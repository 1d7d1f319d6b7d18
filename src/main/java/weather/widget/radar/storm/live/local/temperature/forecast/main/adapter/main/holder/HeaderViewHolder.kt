/*
 * Fills the top card of the main list with the current conditions from a WeatherNew and keeps a
 * date line ticking. bind reads the units from AppSettings, sets the icon, temperature,
 * description, feels-like, wind and humidity from weather.current, and sets min and max from the
 * first daily entry. It calls renewTime along the way, which owns the timer field and rewrites the
 * date text every 2000 ms. cancelAnimations stops that clock and drops any held Disposable, so a
 * recycled card stays silent until it is bound again.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.main.adapter.main.holder

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import animation.EntryInterpolator
import io.reactivex.disposables.Disposable
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import forecast.api.WeatherNew
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.TemperatureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.utils.WeatherIconMapper
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

/**
 * Inflates adapter_main_header without attaching it, since the RecyclerView adds the item view
 * itself.
 */
class HeaderViewHolder(parent: ViewGroup, dateTime: String) : AnimatedCardHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_main_header, parent, false)) {

    private val container: ConstraintLayout = itemView.findViewById(R.id.container_main_header)
    private val temperatureView: TextView = itemView.findViewById(R.id.tvTemp)
    private val descriptionView: TextView = itemView.findViewById(R.id.tvWeatherDescription)
    private val windView: TextView = itemView.findViewById(R.id.tvWindSpeed)
    private val humidityView: TextView = itemView.findViewById(R.id.tvHumidity)
    private val minTempView: TextView = itemView.findViewById(R.id.tvMinTemp)
    private val maxTempView: TextView = itemView.findViewById(R.id.tvMaxTemp)
    private val unitView: TextView = itemView.findViewById(R.id.tvUnit)
    private val feelsView: TextView = itemView.findViewById(R.id.tvFeelsTemp)
    private val iconView: ImageView = itemView.findViewById(R.id.imgWeather)
    private val dateWeekView: TextView = itemView.findViewById(R.id.dateWeek)
    /**
     * renewTime replaces this rather than reusing it, because a cancelled java.util.Timer cannot
     * schedule new tasks.
     */
    private var timer = Timer()
    private var disposable: Disposable? = null
    private var locations: List<LocationModel>? = null

    /**
     * Fades the whole card from transparent to opaque, starting 100 ms after the animator starts
     * and ending at 400 ms.
     */
    override fun createEntryAnimator(pendingAnimatorList: List<Animator?>): Animator {
        val animator = ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f)
        animator.duration = 300
        animator.startDelay = 100
        animator.interpolator = EntryInterpolator()
        return animator
    }

    @SuppressLint("SetTextI18n")
    override fun bind(context: Context?, weather: WeatherNew?, activity: Activity?) {
        super.bind(context, weather, activity)
        // A null context or a null settings object throws here, so callers must pass a context.
        val settings = AppSettings.getOrCreate(context!!)!!
        val temperatureUnit = settings.getTemperatureUnit()
        val speedUnit = settings.getSpeedUnit()

        locations = WeatherFlow.getDatabase().weatherDao.allLocations
        val params = (container.layoutParams as ViewGroup.MarginLayoutParams)
        AppSettings.getOrCreate(context)!!.getTemperatureUnit()
        // The icon is hidden before the null check, so a missing weather or current part returns
        // with the icon gone, no new clock, and the other texts left from the last bind.
        iconView.visibility = View.GONE
        val current = weather?.current ?: return
        // If the drawable lookup throws, the icon simply stays hidden.
        try {
            iconView.setImageDrawable(WeatherIconMapper.getWeatherDrawable(context, current.weatherStateId, current.isWeatherStateIdDay))
            iconView.visibility = View.VISIBLE
        } catch (t: Throwable) {
        }
        // current.temp must be non-null, and toInt() drops any fraction before the unit converts
        // it.
        temperatureView.setText(temperatureUnit.getTemperature(weather.current?.temp!!.toInt()).toString())

        // sets current date and week
        renewTime(temperatureUnit)
        unitView.text = temperatureUnit.getAbbreviation(context)
        descriptionView.text = weather.current?.description?.capitalize()
        feelsView.setText(temperatureUnit.getShortTemperatureText(context, weather.current?.feelsLike!!.toInt()))
        windView.setText(speedUnit.getSpeedText(context, weather.current?.windSpeed!!.toFloat()))
        humidityView.text = weather.current?.humidity.toString() + "%"
        // getOrNull keeps an absent or empty daily list from throwing; min and max then keep their
        // old text, and a single missing value shows as 0 in the chosen unit.
        val daily = weather.daily?.getOrNull(0)
        if (daily != null) {
            minTempView.text = temperatureUnit.getShortTemperatureText(context, daily.tempMin?.toInt() ?: 0)
            maxTempView.text = temperatureUnit.getShortTemperatureText(context, daily.tempMax?.toInt() ?: 0)
        }
    }

    override fun cancelAnimations() {
        disposable?.let {
            it.dispose()
            disposable = null
        }
        // A recycled card's clock stops; the next bind starts a new one.
        timer.cancel()
    }

    /**
     * Cancels the previous clock first, so binding the card again never leaves two timers writing
     * the same view.
     */
    fun renewTime(temperatureUnit: TemperatureUnit){
        timer.cancel()
        timer = Timer("timer", false)
        // refreshes the date text every two seconds
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // The clock stops with its screen.
                if ((context as? Activity)?.isDestroyed == true) return timer.cancel()
                // The view is written from a coroutine on MainScope, which runs on the main
                // thread, because the timer thread may not touch views.
                MainScope().launch {
                    withContext(Dispatchers.Main) {

                    }
                    dateWeekView.text = temperatureUnit.getDateRefresh(context)
                }
            }
        }, 0, 2000)
    }


}
