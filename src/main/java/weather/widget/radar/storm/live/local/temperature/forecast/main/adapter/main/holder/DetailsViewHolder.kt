/*
 * Fills a main-screen details card from one weather snapshot: sunrise and sunset with an arc view
 * and a ticking clock, UV, wind, humidity, feels-like, rainfall and a static radar map preview.
 * bind writes the texts, computes the sun and moon arc positions, starts a two-second clock timer
 * and embeds a map fragment whose onMapReady callback adds a weather tile layer and positions the
 * camera. onAnimationEnd then animates the arc markers from their start positions to the current
 * ones, and cancelAnimations stops those animators and the timer. The arc arrays exist only after
 * computeTimes has seen non-empty hourly data, and both drawing and animating check for that.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.main.adapter.main.holder

import android.Manifest
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.UrlTileProvider
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.OnTokenCanceledListener

import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import forecast.api.WeatherNew

import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.PrecipitationUnit
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.SpeedUnit
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.TemperatureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.sunrisesunset.SunriseSunset
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.RadarActivity
import weather.widget.radar.storm.live.local.temperature.forecast.ui.widget.astro.SunMoonView
import weather.widget.radar.storm.live.local.temperature.forecast.utils.ApiConfig
import weather.widget.radar.storm.live.local.temperature.forecast.utils.MarqueeUtils
import weather.widget.radar.storm.live.local.temperature.forecast.utils.TimeUtils
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

/**
 * One holder per card; it is also the OnMapReadyCallback, so the map fragment created in bind
 * calls back into onMapReady on this same instance.
 */
class DetailsViewHolder(parent: ViewGroup) : MainCardHolder(LayoutInflater.from(parent.context).inflate(R.layout.holder_main_details, parent, false)), OnMapReadyCallback {
    private var mapFragment: SupportMapFragment? = null
    private var googleMap: GoogleMap? = null
    /**
     * Set to true once the tile provider has built any tile URL; the shown code only writes it.
     */
    private var tileRequested = false
    private var locationClient: FusedLocationProviderClient? = null
    private var weather: WeatherNew? = null
    /**
     * Index 0 of these arrays is the day arc (sunrise to sunset), index 1 the night arc;
     * computeTimes fills all of them together.
     */
    private lateinit var startTimes: FloatArray
    private lateinit var endTimes: FloatArray
    private lateinit var currentTimes: FloatArray
    /**
     * Copy of currentTimes that the animators overwrite frame by frame, so the targets in
     * currentTimes stay intact for the duration and rotation math.
     */
    private lateinit var animCurrentTimes: FloatArray
    private val sunriseTime: TextView = itemView.findViewById(R.id.sunrise_time)
    private val sunsetTime: TextView = itemView.findViewById(R.id.sunset_time)
    private val sunriseTitle: TextView = itemView.findViewById(R.id.tvSunriseTitle)
    private val sunsetTitle: TextView = itemView.findViewById(R.id.tvSunsetTitle)
    private val viewRadar: View = itemView.findViewById(R.id.viewRadar)
    private val seekBar: SeekBar = itemView.findViewById(R.id.seekBarline)
    private val uvText: TextView = itemView.findViewById(R.id.txtUv)
    private val uvIndex: TextView = itemView.findViewById(R.id.index_it)
    private val windSpeed: TextView = itemView.findViewById(R.id.windSpeed)
    private val windUnit: TextView = itemView.findViewById(R.id.msSpeed)
    private val compassArrow: ImageView = itemView.findViewById(R.id.arrowCompass)
    private val feelsLike: TextView = itemView.findViewById(R.id.tvFeels)
    private val humidity: TextView = itemView.findViewById(R.id.tvHumidityt)
    private val rainfall: TextView = itemView.findViewById(R.id.tvRainfall)
    private val sunriseSunset: SunriseSunset = itemView.findViewById(R.id.sunriseSunset)
    private val sunMoonView: SunMoonView = itemView.findViewById(R.id.main_sun_moon_controlView)
    /**
     * Set in bind; true when sunrise's time of day is earlier than sunset's, and passed to
     * sunMoonView with every setTimes call.
     */
    private var sunriseFirst = true//sunrise ic first in arc
    private var layerName = "clouds_new"

    private val locations: List<LocationModel> = WeatherFlow.getDatabase().weatherDao.getAllLocations()

    /**
     * Replaced on each renewTime call because a cancelled Timer cannot be scheduled again.
     */
    private var timer = Timer()
    /**
     * Read by the timer task on each redraw; "0" until bind sets them from the weather.
     */
    var sunriseText = "0"
        private set
    var sunsetText = "0"
        private set
    var nowTime: String = ""
    /**
     * Slot 0 holds the day animation and slot 1 the night one, so cancelAnimations can stop both.
     */
    private var animatorSets: Array<AnimatorSet?> = arrayOf(null, null)


    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun bind(context: Context?, weather: WeatherNew?, hostActivity: Activity?) {
        super.bind(context, weather, hostActivity)
        this.weather = weather
        // context must be non-null here and an AppCompatActivity below; otherwise these lines
        // throw.
        val settings = AppSettings.getOrCreate(context!!)!!
        val temperatureUnit = settings.getTemperatureUnit()
        val speedUnit = settings.getSpeedUnit()
        val precipitationUnit = settings.getPrecipitationUnit()

        // Every bind puts a new map fragment into mapContainer, replacing the old one; getMapAsync
        // later delivers onMapReady to this holder.
        mapFragment = SupportMapFragment.newInstance()
        val appCompatActivity = context as AppCompatActivity
        appCompatActivity.supportFragmentManager.beginTransaction().replace(R.id.mapContainer, mapFragment!!).commit()
        mapFragment!!.getMapAsync(this)
        locationClient = LocationServices.getFusedLocationProviderClient(context)
        // Returning true consumes every touch, so the UV bar cannot be dragged and only shows the
        // value set below.
        seekBar.setOnTouchListener { _, _ -> true }

        weather?.current?.let {

            val sunDrawable = AppCompatResources.getDrawable(context, R.drawable.icsun18dp)
            if (sunDrawable != null) {
                sunMoonView.setSunDrawable(sunDrawable)
            }
            val moonDrawable = AppCompatResources.getDrawable(context, R.drawable.icmoon18dp)
            if (moonDrawable != null) {
                sunMoonView.setMoonDrawable(moonDrawable)
            }
            /**
             * Check sunrise first in arc
             */

            val sunriseAt = TimeUtils.parseTimeFloat(context, it.sunrise * 1000L)
            val sunsetAt = TimeUtils.parseTimeFloat(context, it.sunset * 1000L)
            // Times are multiplied by 1000 into milliseconds, as System.currentTimeMillis is in
            // computeTimes; when sunrise's time of day falls after sunset's, the two labels swap
            // so the first label names the earlier event.
            if (sunriseAt < sunsetAt) {
                sunriseTitle.text = appCompatActivity.getString(R.string.label_sunrise)
                sunsetTitle.text = appCompatActivity.getString(R.string.label_sunset)
                sunriseFirst = true
            } else {
                sunriseTitle.text = appCompatActivity.getString(R.string.label_sunset)
                sunsetTitle.text = appCompatActivity.getString(R.string.label_sunrise)
                sunriseFirst = false
            }
            sunriseText = TimeUtils.formatTimeOfDay(context, it.sunrise)
            sunsetText = TimeUtils.formatTimeOfDay(context, it.sunset)
            // Must come after the two assignments above, because the timer's first tick runs at
            // once and reads sunriseText and sunsetText.
            renewTime(temperatureUnit)
            sunriseTime.text = TimeUtils.formatTimeOfDay(context, it.sunrise)
            sunsetTime.text = appCompatActivity.getString(R.string.label_sunset) + ": " + TimeUtils.formatTimeOfDay(context, it.sunset)

            humidity.text = it.humidity.toString() + "%"

            // Speed is scaled by the unit factor and then truncated: 4.5 with a factor of 2.0
            // shows 9, and 4.9 with a factor of 1.0 shows 4.
            windSpeed.text = (it.windSpeed * speedUnit.perMetrePerSecond).toInt().toString()
            windUnit.text = speedUnit.getSpeedAbbr(context)
            // The arrow turns by the wind direction in degrees.
            compassArrow.rotation = it.windDeg.toFloat()
            // Rainfall comes from the first daily entry, which must be non-null; a day without rain
            // has no rain value and shows 0.
            rainfall.text = precipitationUnit.getPrecipitationText(context, (weather!!.daily!![0]!!.rain ?: 0.0).toFloat())
            // Feels-like is truncated toward zero before formatting.
            feelsLike.text = temperatureUnit.getShortTemperatureText(context, it.feelsLike.toInt())
            MarqueeUtils.enableMarquee(sunriseTitle)
            MarqueeUtils.enableMarquee(sunsetTitle)

            uvIndex.text = it.uvi.roundToInt().toString()
            // The bar moves in steps of 20: uvi 5.3 is not under 4 but is under 6, giving 40; 12
            // or more gives 100.
            if (it.uvi < 2) {
                seekBar.progress = 0
            } else if (it.uvi < 4) {
                seekBar.progress = 20
            } else if (it.uvi < 6) {
                seekBar.progress = 40
            } else if (it.uvi < 8) {
                seekBar.progress = 60
            } else if (it.uvi < 12) {
                seekBar.progress = 80
            } else if (it.uvi >= 12) {
                seekBar.progress = 100
            }

            // Label bands differ from bar bands: uvi 2.5 sets the bar to 20 but reads "Low", and
            // 11.5 sets it to 80 but reads "Extreme".
            if (it.uvi < 3) {
                uvText.text = "Low"
            } else if (it.uvi < 6) {
                uvText.text = "Moderate"
            } else if (it.uvi < 8) {
                uvText.text = "High"
            } else if (it.uvi < 11) {
                uvText.text = "Very high"
            } else if (it.uvi >= 11) {
                uvText.text = "Extreme"
            }
        }

        // RadarActivity starts only inside the interstitial callback and gets the current location
        // id as an Int under "LocationId"; current must be non-null when the click happens.
        viewRadar.setOnClickListener {
            WeatherFlow.admobUtil.showInterstitial(hostActivity!!, 75) {
                appCompatActivity.startActivity(Intent(context, RadarActivity::class.java).putExtra("LocationId", weather?.current!!.locationId?.toInt()))
            }
        }

        // weather must be non-null here, and hourly must be non-null inside computeTimes; both
        // throw otherwise.
        computeTimes(weather!!)
        onWeatherBound(weather!!)

        // Same non-empty test as computeTimes, so the arrays are initialized whenever setTimes
        // reads them; the indicators are reset to 0 so a rebound card keeps no earlier rotation.
        if (!weather!!.hourly.isNullOrEmpty()) {
            sunMoonView.setTimes(
                startTimes,
                endTimes,
                currentTimes,
                sunriseFirst
            )
            sunMoonView.setDayIndicatorRotation(0f)
            sunMoonView.setNightIndicatorRotation(0f)

        }
    }


    @SuppressLint("Recycle")
    override fun onAnimationEnd() {
        // animationEnabled comes from the superclass; the initialization checks skip cards whose
        // hourly list was empty.
        if (animationEnabled && ::startTimes.isInitialized && ::currentTimes.isInitialized) {
            //Animation 0 - sunrise/sunset
            val sunAnimator = ValueAnimator.ofObject(FloatEvaluator(), startTimes[0], currentTimes[0])
            // Each frame writes only slot 0 of animCurrentTimes and redraws; the night animator
            // writes slot 1, so both share one array.
            sunAnimator.addUpdateListener { animation ->
                animCurrentTimes[0] = animation.animatedValue as Float
                sunMoonView.setTimes(
                    startTimes,
                    endTimes,
                    animCurrentTimes,
                    sunriseFirst
                )
            }

            // Seven turns over a whole arc, cut down to whole turns so the indicator ends at its
            // starting angle. For start 6, end 18, now 12: 7*360*0.5 = 1260, minus 1260 % 360 =
            // 180 gives 1080, three full turns.
            val dayDegrees =
                7 * 360 * (currentTimes[0] - startTimes[0]).toDouble() / (endTimes[0] - startTimes[0])
            val dayRotationAnimator = ValueAnimator.ofObject(FloatEvaluator(), 0, (dayDegrees - dayDegrees % 360).toInt())
            dayRotationAnimator.addUpdateListener { animation ->
                sunMoonView.setDayIndicatorRotation(
                    (animation.animatedValue as Float)
                )
            }

            val set0 = AnimatorSet()
            animatorSets[0] = set0
            set0.playTogether(sunAnimator, dayRotationAnimator)
            // A tension of 1 lets the marker pass its target and settle back.
            set0.interpolator = OvershootInterpolator(1F)
            // Duration grows with how far along the arc the current time is; see
            // animationDuration.
            set0.duration = animationDuration(0)
            set0.start()

            //Animation 1
            val moonAnimator = ValueAnimator.ofObject(FloatEvaluator(), startTimes[1], currentTimes[1])
            moonAnimator.addUpdateListener { animation ->
                animCurrentTimes[1] = animation.animatedValue as Float
                sunMoonView.setTimes(
                    startTimes,
                    endTimes,
                    animCurrentTimes,
                    sunriseFirst
                )
            }

            // Four turns per full arc, cut down to whole turns in the same way; the listener
            // negates the value, so this indicator spins the other way.
            val nightDegrees =
                4 * 360 * (currentTimes[1] - startTimes[1]).toDouble() / (endTimes[1] - startTimes[1])
            val nightRotationAnimator = ValueAnimator.ofObject(FloatEvaluator(), 0, (nightDegrees - nightDegrees % 360).toInt())
            nightRotationAnimator.addUpdateListener { animation -> sunMoonView.setNightIndicatorRotation((-1 * (animation.animatedValue as Float))) }

            val set1 = AnimatorSet()
            animatorSets[1] = set1
            set1.playTogether(moonAnimator, nightRotationAnimator)
            set1.interpolator = OvershootInterpolator(1F)
            set1.duration = animationDuration(1)
            set1.start()
        }
    }

    /**
     * Calls super first; each slot is cancelled only if running, then cleared in every case.
     */
    override fun cancelAnimations() {
        super.cancelAnimations()
        for (i in animatorSets.indices) {
            if (animatorSets[i] != null) {
                if (animatorSets[i]!!.isRunning) {
                    animatorSets[i]!!.cancel()
                }
            }
            animatorSets[i] = null
        }
        // A recycled card's clock stops; the next bind starts a new one.
        timer.cancel()

    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        val mapUISettings = googleMap.uiSettings
        // With all gestures off, the map in the card does not respond to pan or zoom.
        mapUISettings?.setAllGesturesEnabled(false)
        // Runs after googleMap is stored above, because moveToLastLocation returns early while it
        // is null.
        moveToLastLocation(10f)
        // Builds a 256-pixel tile URL from layerName, zoom, x and y for each tile; layerName is
        // read at request time. A malformed URL becomes an AssertionError rather than a missing
        // tile.
        val tileProvider: UrlTileProvider = object : UrlTileProvider(256, 256) {
            override fun getTileUrl(x: Int, y: Int, zoom: Int): URL {
                val apiKey = ApiConfig.apiKey
                tileRequested = true
                val url = String.format(Locale.US, "http://tile.openweathermap.org/map/$layerName/%d/%d/%d.png?appid=$apiKey", zoom, x, y)
                return try {
                    URL(url)
                } catch (e: MalformedURLException) {
                    throw AssertionError(e)
                }

            }
        }
        googleMap.addTileOverlay(TileOverlayOptions().tileProvider(tileProvider))
        // Runs last and needs the fragment's view to exist.
        adjustCompassLayout()
    }

    /**
     * Finds the map's compass by tag and pins it to the top end corner with fixed pixel margins,
     * clearing its start alignment. Any failure, such as no view, no compass or another params
     * type, is printed and ignored, and the compass keeps its default place.
     */
    private fun adjustCompassLayout() {
        try {
            val mapView = mapFragment!!.requireView()
            val compassButton = mapView.findViewWithTag<View>("GoogleMapCompass")
            val params = compassButton.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            params.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
            params.topMargin = 200
            params.rightMargin = 60
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The day arc runs from sunrise to sunset time of day, with now as its current point. Index 1
     * starts at the negated sunrise value, ends at the same sunset value, and uses the time of day
     * 24 hours ahead as its current point. With an empty hourly list nothing is assigned.
     */
    private fun computeTimes(weather: WeatherNew) {
        if (!weather.hourly!!.isEmpty()) {
            startTimes = FloatArray(2)
            endTimes = FloatArray(2)
            currentTimes = FloatArray(2)

            startTimes[0] = TimeUtils.parseTimeFloat(context!!, weather.current!!.sunrise * 1000L)
            startTimes[1] = -TimeUtils.parseTimeFloat(context!!, weather.current!!.sunrise * 1000L)
            endTimes[0] = TimeUtils.parseTimeFloat(context!!, weather.current!!.sunset * 1000L)
            endTimes[1] = TimeUtils.parseTimeFloat(context!!, weather.current!!.sunset * 1000L)
            currentTimes[0] = TimeUtils.parseTimeFloat(context!!, System.currentTimeMillis())
            currentTimes[1] = TimeUtils.parseTimeFloat(context!!, System.currentTimeMillis() + 24 * 60 * 60 * 1000)
            // Animation frames start from these copies; onAnimationEnd then animates each slot
            // from its startTimes value.
            animCurrentTimes = floatArrayOf(currentTimes[0], currentTimes[1])
        }
    }

    /**
     * One second plus up to three more by the fraction of the arc elapsed, clamped to 0..4000 ms.
     * For start 6, end 18, current 12: 1000+3000*0.5 = 2500; a fraction of 1.5 gives 5500, capped
     * at 4000; -0.5 gives -500, raised to 0.
     */
    private fun animationDuration(index: Int): Long {
        return Math.min(
            Math.max(
                1000 + 3000 * (currentTimes[index] - startTimes[index]).toDouble() / (endTimes[index] - startTimes[index]), 0.0
            ), 4000.0
        ).toLong()
    }


    /**
     * Starts a clock that reads the time text from temperatureUnit.getDateRefresh every 2 s and
     * redraws sunriseSunset only when the hour and minute text changes. The old timer is cancelled
     * first, so one timer runs per holder.
     */
    fun renewTime(temperatureUnit: TemperatureUnit) {
        var redrawDue = true
        var shownTime = ""
        timer.cancel() //cancel previous timer, if any

        // A non-daemon timer whose first run has no delay.
        timer = Timer("timer", false)
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // The clock stops with its screen.
                if ((context as? Activity)?.isDestroyed == true) return timer.cancel()
                // The timer thread must not touch views, so each tick launches on MainScope, which
                // runs on the main thread; shownTime and redrawDue are captured locals shared by
                // all ticks.
                MainScope().launch {
                    withContext(Dispatchers.Main) {
                    }
                    // The last two digit runs of the text become hours and minutes: runs 9 and 05
                    // give "9:05", padded to "09:05". The text must hold at least two numbers, or
                    // the indexing throws.
                    val m = Pattern.compile("-?\\d+").matcher(temperatureUnit.getDateRefresh(context))
                    val list = ArrayList<String>()
                    while (m.find()) list.add(m.group())
                    nowTime = list[list.size-2] + ":" + list[list.size-1]
                    if (nowTime.length == 4) {
                        nowTime = "0"+nowTime
                    }
                    // Redraws on the first tick, when shownTime is still empty, and then only when
                    // the text changes, so identical ticks are skipped.
                    if (nowTime != shownTime) {
                        redrawDue = true
                    }
                    shownTime = nowTime
                    if (redrawDue){
                        redrawDue = false

                        sunriseSunset.setTimes(sunriseText, sunsetText, nowTime)
                        sunriseSunset.refresh()

                    }
                }
            }
        }, 0, 2000)

    }

    /**
     * Returns unless fine or coarse location is granted and both map and client exist. It asks for
     * a fresh high-accuracy fix with a token that never reports cancellation. With a fix, the
     * camera moves to the bound weather's lat and lon, not the fix, and throws if those are null.
     */
    private fun requestLocationUpdates(zoom: Float) {
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        if (googleMap == null || locationClient == null) {
            return
        }
        locationClient!!.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, object : CancellationToken() {
                override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken {
                    return this
                }

                override fun isCancellationRequested(): Boolean = false
            })?.addOnSuccessListener { location ->
            if (location != null) {
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(weather?.current?.lat!!, weather?.current?.lon!!), zoom))
            } else {
                // No fix can be had now; the camera stays where it is.
            }
        }

    }

    /**
     * Same permission and map checks as above. The last known location only decides what happens
     * next: non-null moves the camera to the weather coordinates, and null falls back to
     * requestLocationUpdates.
     */
    private fun moveToLastLocation(zoom: Float) {
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        if (googleMap == null) {
            return
        }
        // A new client is fetched here rather than using the locationClient field.
        val providerClient = LocationServices.getFusedLocationProviderClient(context!!)
        providerClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(weather?.current?.lat!!, weather?.current?.lon!!), zoom))
            } else {
                requestLocationUpdates(zoom)
            }
        }
    }

    private fun onWeatherBound(weather: WeatherNew) {
    }


}
