/*
 * Shows one swipeable page per saved location, each holding a forecast list, and keeps their
 * weather and the home-screen widgets refreshed. onCreate reads the current-location row (uid 1)
 * and its stored weather, builds the pager, applies a weather background state, then
 * checkWeatherUpdate decides whether to ask for a new device position before loadLocations runs
 * refreshWeather. Every loaded or cached result is written into a LocationModel of the shared
 * locations list, and refreshLocationViews pushes a copy to LocationAdapter and restores page,
 * title, widgets and the ten-second time timer. locationPosition, the selected page index, is read
 * or changed by the pager callback, onActivityResult and every view refresh, so it must stay below
 * the list size.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.reginald.swiperefresh.CustomSwipeRefreshLayout
import forecast.api.WeatherNew
import forecastlist.ForecastAdapter
import app.intent.IntentNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.IOException
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import viewbinding.TabbedPagerBinding
import weather.loader.WeatherLoader
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.TemperatureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.main.layout.MainLayoutManager
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.settings.LocationViewModel
import weather.widget.radar.storm.live.local.temperature.forecast.ui.fragment.LocationManageFragment
import weather.widget.radar.storm.live.local.temperature.forecast.ui.widget.verticalScrollView.HeadView
import weather.widget.radar.storm.live.local.temperature.forecast.utils.AppPrefs
import weather.widget.radar.storm.live.local.temperature.forecast.utils.TimeUtils
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import widgets.WidgetUpdater

//TODO: Implement permission request

class MainActivity : GeoActivity(), SwipeRefreshLayout.OnRefreshListener,
    CustomSwipeRefreshLayout.OnRefreshListener {

    /**
     * Inflated in onCreate before setContentView; getContainerView and every click and inset
     * handler read it, so none of them may run earlier.
     */
    private lateinit var binding: TabbedPagerBinding
    private var fragment: LocationManageFragment? = null
    val viewModel by viewModel<LocationViewModel>()
    /**
     * Read while the activity object is being constructed, before onCreate, so temperatureUnit
     * below is assigned once per activity instance.
     */
    private val settings = AppSettings.get(this)
    val temperatureUnit: TemperatureUnit = settings.getTemperatureUnit()
    private var preferences: SharedPreferences? = null
    private var currentLocation: LocationModel? = null
    private var locationClient: FusedLocationProviderClient? = null
    private var locations: List<LocationModel>? = null
    private var adapter: LocationAdapter? = null
    private var viewPager: ViewPager2? = null
    private lateinit var mSwipeRefreshLayout: CustomSwipeRefreshLayout
    /**
     * Index of the selected page; page 0 is the current-location row. Set from the launch intent,
     * the pager callback and onActivityResult, and used as an index into locations without a
     * bounds check in refreshLocationViews.
     */
    private var locationPosition = 0
    /**
     * True only until the first onPageSelected with a valid page, so that first event cannot move
     * the pager past the position asked for in the intent.
     */
    private var isPageSelecting = false
    /**
     * Passed to startResolutionForResult; onActivityResult compares against it to retry the
     * position request after the settings dialog.
     */
    private val resolutionRequestCode = 77
    private val permissionRequestCode = 103
    /**
     * Handed unchanged to every ForecastAdapter built in onBindViewHolder.
     */
    var pendingText = ""

    /**
     * Falls back to 1 when the extra is absent, and is null only when there is no intent; passed
     * to each ForecastAdapter.
     */
    val dailyLocationUid: Long? get() = intent?.getLongExtra("DAILY_ACTIVITY_LOCATION_UID", 1)


    /**
     * Order matters: the pager and adapter must exist before checkWeatherUpdate, because its
     * weather callbacks call refreshLocationViews, which uses both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabbedPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        preferences = getSharedPreferences("SharedPref", Context.MODE_PRIVATE)

        locationClient = LocationServices.getFusedLocationProviderClient(this)
        // A missing extra selects page 0, the current-location page.
        locationPosition = intent?.getIntExtra("MAIN_ACTIVITY_LOCATION_POSITION", 0) ?: 0
        isPageSelecting = true
        // Weather for the current location is rebuilt from three separate DAO reads keyed by its
        // uid: current conditions, hourly and daily forecasts.
        currentLocation = WeatherFlow.getDatabase().weatherDao.getCurrentLocation()
        if (currentLocation != null){
            currentLocation!!.weather = WeatherNew(WeatherFlow.getDatabase().weatherDao.getCurrent(currentLocation?.uid),
                WeatherFlow.getDatabase().weatherDao.getHourlyForecasts(currentLocation?.uid),
                WeatherFlow.getDatabase().weatherDao.getDailyForecasts(currentLocation?.uid))
        }
        // Card layout
        setupViewPager()
        // The background state is taken from the stored current weather of uid 1; when that row or
        // its state id is missing, state 1 with the day flag set is used instead.
        if (WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.weatherStateId != null) {
            applyWeatherState(WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.weatherStateId, WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.isWeatherStateIdDay)
        }
        else{
            applyWeatherState(1, true)
        }
        checkWeatherUpdate()

    }
    @SuppressLint("ClickableViewAccessibility")
    private fun setupViewPager() {
        // Builds the pager from the database list as it is now; later list changes reach the
        // adapter only through refreshLocationViews.
        viewPager = findViewById(R.id.card_view)
        val flow = WeatherFlow
        locations = flow.getDatabase().weatherDao.getAllLocations()
        // Keeps every location page alive, so swiping does not rebuild pages.
        // The pager takes no limit below 1, which an empty list (no place saved yet) would give.
        viewPager!!.offscreenPageLimit = maxOf(1, locations!!.size)
        // The callback reads the locations field at event time, so it sees any list reassigned
        // later by loadLocations or a location update.
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            //registerOnPageChangeCallback callback on viewpager
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(pos: Int) {
                super.onPageSelected(pos)
                // Events for pages past the end of the current list are ignored, which also leaves
                // isPageSelecting unchanged.
                if (pos < locations!!.size) {
                    val position: Int
                    // Example: the intent asks for page 1 and the first event reports page 3;
                    // position stays 1 and locationPosition is kept. Any later event, or a first
                    // event at or below the requested page, adopts the reported page.
                    if ((pos > locationPosition) && isPageSelecting) {
                        position = locationPosition
                    } else {
                        position = pos
                        locationPosition = pos
                    }
                    isPageSelecting = false
                    // Restarts the ten-second time timer for the newly selected page.
                    scheduleRefresh(position, locations!![position])
                    updateLocationTitle(position)
                }
            }
        })

        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        adapter = LocationAdapter(this, locations!!)
        viewPager!!.adapter = adapter
        // The tab configuration callback is empty, so each page gets a tab with no text or icon.
        TabLayoutMediator(tabLayout, viewPager!!,
            { tab, position -> }
        ).attach()
        flow.admobUtil.loadBannerAd(binding.frameContainer, this)

        // The content frame starts hidden; nothing in this method shows it again.
        binding.contentFrame.visibility = View.GONE
        // Applies the top and right system insets as padding and drops the bottom one; the left
        // inset is applied only while fragment is null.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) {
                view, insets ->
            view.setPadding(
                if (fragment != null) 0 else insets.systemWindowInsetLeft,
                insets.systemWindowInsetTop, insets.systemWindowInsetRight, 0
            )
            insets
        }
        // Pulls on this layout call this activity's onRefresh; the two 1000 values set the
        // complete timeout and the return-to-header duration.
        mSwipeRefreshLayout = findViewById(R.id.swipe_to_refresh_profile)
        mSwipeRefreshLayout.setOnRefreshListener(this)
        mSwipeRefreshLayout.setCustomHeadview(HeadView(this))
        mSwipeRefreshLayout.setRefreshCompleteTimeout(1000)
        mSwipeRefreshLayout.setReturnToHeaderDuration(1000)

        val btnMenu = findViewById<View>(R.id.menu_button)
        // The premium menu button is hidden, but keeps its space, once a purchase is recorded;
        // purchaseService must already be set or this throws.
        if (flow.purchaseService!!.isPurchased()) btnMenu.visibility = View.INVISIBLE
        else btnMenu.visibility = View.VISIBLE

        btnMenu.setOnClickListener {
            IntentNavigator.openPremium(this)
        }
        binding.imageView.setOnClickListener {
            // Navigation runs in the callback given to showInterstitial, so opening home waits for
            // the ad step to finish.
            flow.admobUtil.showInterstitial(this, 25) {

                IntentNavigator.openHome(this)
            }

        }
        binding.titleText.setOnClickListener {
            flow.admobUtil.showInterstitial(this, 25) {

                // Opens location management for a result with request code 2; onActivityResult
                // reads the chosen page from the returned MAIN_ACTIVITY_LOCATION_POSITION extra.
                IntentNavigator.openManageForResult(this, 2)
            }
        }

    }


    /**
     * Without location permission the user is sent to the manual location search instead; with it,
     * the path goes through the settings check in requestLocationUpdates.
     */
    private fun requestLocationIfPermitted() {
        // Initialize location services.
        if (!hasLocationPermission()) {
            openLocationSearch()
        } else {
            requestLocationUpdates()

        }
    }

    private fun hasLocationPermission(): Boolean {
        // Before Android M permissions were granted at install, so the check always passes there;
        // from M on, either fine or coarse permission is enough.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Makes sure a current-location row with uid 1 exists, using the localized placeholder name
     * and no coordinates or country, before any weather is loaded.
     */
    private fun loadLocations() {

        if (WeatherFlow.getDatabase().weatherDao.getCurrentLocation() == null)
            WeatherFlow.getDatabase().weatherDao.insertLocations(
                LocationModel(
                    1, null,
                    getString(R.string.str_current_location),
                    null, null, true, ""
                )
            )
        // Read after the insert, so a new current-location row gets its weather too.
        locations = WeatherFlow.getDatabase().weatherDao.getAllLocations()
        // Load weather.
        refreshWeather(false)
    }

    /**
     * Position 0 prefers the place name from its loaded current weather and falls back to the
     * stored name; other pages use the stored name. Example: name "Oslo", country "Norway" gives
     * "Oslo, Norway"; without a country only "Oslo" is shown. The position must be inside
     * locations.
     */
    private fun updateLocationTitle(position: Int) {
        if (locations!![position].country != null) {
            if (position == 0) binding.titleText.setText(
                (currentLocation?.weather?.current?.name ?: locations!![position].name) + ", " + locations!![position].country
            )
            else binding.titleText.text = locations!![position].name.toString() + ", " + locations!![position].country
        } else {
            if (position == 0) binding.titleText.setText(currentLocation?.weather?.current?.name ?: locations!![position].name)
            else binding.titleText.text = locations!![position].name
        }
    }

    /**
     * Returns silently when neither fine nor coarse permission is held. The custom token never
     * reports cancellation, so the request is never cancelled from here.
     */
    private fun requestCurrentLocation() {

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // TODO: Consider calling
            //    ActivityCompat#requestPermissions
            // here to request the missing permissions, and then overriding
            //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
            //                                          int[] grantResults)
            // to handle the case where the user grants the permission. See the documentation
            // for ActivityCompat#requestPermissions for more details.
            return
        }
        locationClient!!.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY,
            object : CancellationToken() {
                override fun onCanceledRequested(p0: OnTokenCanceledListener): CancellationToken {
                    return this
                }

                override fun isCancellationRequested(): Boolean {
                    return false
                }
            }).addOnSuccessListener { location ->
            if (location != null) {
                val geocoder = Geocoder(this)
                // Defaults are "Unknown", so a geocoder error or an empty address list still saves
                // the coordinates under that name.
                var cityName = "Unknown"
                var countryName = "Unknown"
                try {
                    // Asks for at most one address; an IOException from the lookup is printed and
                    // the defaults stay.
                    val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    if (addresses.isEmpty()) {
                        countryName = "Unknown"
                        cityName = "Unknown"
                    } else {
                        cityName = if (addresses[0]?.locality == null) {
                            "Unknown"
                        } else {
                            addresses[0].locality
                        }
                        countryName = if (addresses[0]?.countryName == null) {
                            "Unknown"
                        } else {
                            addresses[0].countryName
                        }
                    }
                } catch (ioException: IOException) {
                    ioException.printStackTrace()
                }
                if (cityName.isNotEmpty()) {
                    // Overwrites the uid 1 current-location row with the new coordinates and
                    // names, then reloads the list and forces a network refresh for every
                    // location.
                    WeatherFlow.getDatabase().weatherDao.updateLocations(
                        LocationModel(
                            1, countryName, cityName, location.latitude,
                            location.longitude, true, ""
                        )
                    )
                    locations = WeatherFlow.getDatabase().weatherDao.getAllLocations()
                    refreshWeather(true)
                } else {
                    requestLastLocation()
                }
            }

        }
    }
    private fun openLocationSearch() {
        viewModel.locationService.startSearch(this)

    }

    /**
     * Asks for a fresh high-accuracy fix exactly like requestCurrentLocation, but its name
     * defaults are empty strings.
     */
    private fun requestLastLocation() {

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // TODO: Consider calling
            //    ActivityCompat#requestPermissions
            // here to request the missing permissions, and then overriding
            //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
            //                                          int[] grantResults)
            // to handle the case where the user grants the permission. See the documentation
            // for ActivityCompat#requestPermissions for more details.
            return
        }
        locationClient!!.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY,
            object : CancellationToken() {
                override fun onCanceledRequested(p0: OnTokenCanceledListener): CancellationToken {
                    return this
                }

                override fun isCancellationRequested(): Boolean {
                    return false
                }
            }).addOnSuccessListener { location ->
            if (location != null) {
                val geocoder = Geocoder(this)
                // With empty defaults, a lookup that throws or returns no address leaves cityName
                // empty, which sends the flow back into this method and starts another fix
                // request.
                var cityName = ""
                var countryName = ""
                try {
                    val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    if (addresses.isEmpty()) {
                        countryName = ""
                        cityName = ""
                    } else {
                        cityName =
                            if (addresses[0]?.locality == null) {
                                "Unknown"
                            } else {
                                addresses[0].locality
                            }
                        countryName =
                            if (addresses[0]?.countryName == null) {
                                "Unknown"
                            } else {
                                addresses[0].countryName
                            }
                    }
                } catch (ioException: Exception) {
                    ioException.printStackTrace()
                }
                try {
                    if (cityName.isNotEmpty()) {
                        WeatherFlow.getDatabase().weatherDao.updateLocations(
                            LocationModel(
                                1, countryName, cityName, location.latitude,
                                location.longitude, true, ""
                            )
                        )
                        locations = WeatherFlow.getDatabase().weatherDao.getAllLocations()
                        refreshWeather(true)
                    } else {
                        requestLastLocation()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }


    /**
     * Starts one WeatherLoader per location; a null or empty list does nothing. force is passed
     * through, and is true only after a new device position was saved.
     */
    private fun refreshWeather(force: Boolean) {
        if (locations != null && locations!!.isNotEmpty()) {
            for (model in locations!!) {
                WeatherLoader(model).updateWeather(force, this, object: WeatherLoader.Callback {
                    override fun onWeatherLoaded(weather: WeatherNew?) {
                        // Writes into the same LocationModel object held by locations, so
                        // refreshLocationViews sees it; every callback rebuilds the whole pager,
                        // once per location.
                        model.weather = weather
                        refreshLocationViews()
                        val prefs = AppPrefs(this@MainActivity)
                        // Only on the first launch: the flag is cleared before navigating, so the
                        // next activity does not repeat this step, then the current activity is
                        // reopened.
                        if (prefs.isFirstLaunch()){
                            prefs.setFirstLaunch(false)
                            WeatherFlow.updateLocationWeather(model, this@MainActivity)
                            IntentNavigator.openMainActivity(this@MainActivity)
                        }
                    }

                    override fun onCachedWeather(weather: WeatherNew?) {
                        model.weather = weather
                        refreshLocationViews()
                    }

                    // Errors are ignored; the pages keep whatever weather they already had.
                    override fun onError() {}
                })

            }

        }
    }
    /**
     * Starts as an unscheduled Timer so the first cancel in scheduleRefresh has something to
     * cancel.
     */
    private var refreshTimer: Timer = Timer()
    /**
     * Only one timer runs at a time: the previous one is cancelled before a new one fires
     * immediately and then every 10000 ms on a non-daemon thread, moving its work to the UI
     * thread.
     */
    private fun scheduleRefresh(position: Int, model: LocationModel) {
        refreshTimer.cancel()
        refreshTimer = fixedRateTimer("timer", false, 0, 10000) {
            runOnUiThread {
                // Reads the page's weather at each tick, so weather loaded after scheduling is
                // picked up; ticks before any current weather exists do nothing.
                val weather = locations!![position].weather
                if (weather?.current != null) {
                    TimeUtils.requestFormattedTime(this@MainActivity, weather.current!!.timezoneValue, model, object: TimeUtils.TimeFormatCallback {
                        override   fun onFormatted(time: String) {
                            // A delay of 0 still posts the date update to the end of the main
                            // thread's queue instead of running it inside the callback.
                            Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    temperatureUnit.setDateRefresh(time, applicationContext)
                                }, 0)
                        }
                    })
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshLocationViews() {
        // The adapter receives a snapshot; later reassignments of locations reach it only on the
        // next call.
        val copyLocations = ArrayList<LocationModel>()
        copyLocations.addAll(locations!!)
        adapter!!.replaceLocations(copyLocations)
        // Jumps without animation; locationPosition must be a valid index, or the reads below
        // throw.
        viewPager!!.setCurrentItem(locationPosition, false)
        updateLocationTitle(locationPosition)
        scheduleRefresh(locationPosition, locations!![locationPosition])
        // Widgets are always updated from the first location, whatever page is shown.
        WidgetUpdater.updateWidgets(this, locations!![0])
    }

    /**
     * Only page 0 checks staleness. 3600000 * 3 = 10,800,000 ms; a missing timestamp reads as 0,
     * which always counts as stale. Example: an update 2 hours ago gives 7,200,000 ms, so only
     * stored locations are reloaded.
     */
    private fun checkWeatherUpdate() {
        if (locationPosition == 0) {
            val elapsedCurrent = System.currentTimeMillis() - preferences!!.getLong(
                "weather_update_time_current", 0
            )
            if (elapsedCurrent > 3600000 * 3) { // 3 hours.
                // The position request is asynchronous; when stale, stored locations are still
                // reloaded right away, but only if row uid 1 already has a latitude.
                requestLocationIfPermitted()
                val lat = WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.lat
                if (lat != null) {
                    loadLocations()
                }
            } else loadLocations()
        } else {
            loadLocations()
        }
    }

    /**
     * 1000 * 3600 = 3,600,000 ms, one hour. The request is used only to check the device's
     * location settings; on success a single current fix is asked for.
     */
    private fun requestLocationUpdates() {
        val interval = 1000 * 3600.toLong()
        val locationRequest = LocationRequest.create()
            .setInterval(interval)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())
            .addOnSuccessListener(this) { response: LocationSettingsResponse ->
                requestCurrentLocation()
            }
            .addOnFailureListener(this) { ex: Exception ->
                if (ex is ResolvableApiException) {
                    try {
                        // Location settings are not satisfied, but this can be fixed by showing the user
                        // a dialog.
                        ex.startResolutionForResult(this, resolutionRequestCode)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // The resolution dialog could not be shown; nothing else is done.
                    }
                }
            }
    }

    /**
     * The pull animation is ended at once; the refresh itself continues in the background.
     */
    override fun onRefresh() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.refreshComplete()
        }
        if (locationPosition == 0) {
            val elapsedCurrent = System.currentTimeMillis() - preferences!!.getLong(
                "weather_update_time_current", 0
            )
            // Same three-hour rule as checkWeatherUpdate, but when stale only a new position is
            // requested and new weather arrives through requestCurrentLocation's forced refresh.
            if (elapsedCurrent > 3600000 * 3) { // 3 hours.
                requestLocationIfPermitted()
            } else loadLocations()
        } else {
            loadLocations()
        }
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode
     * you started it with, the resultCode it returned, and any additional
     * data from it.  The <var>resultCode</var> will be
     * [.RESULT_CANCELED] if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     *
     *
     * You will receive this call immediately before onResume() when your
     * activity is re-starting.
     *
     * @param requestCode The integer request code originally supplied to
     * startActivityForResult(), allowing you to identify who this
     * result came from.
     * @param resultCode The integer result code returned by the child activity
     * through its setResult().
     * @param data An Intent, which can return result data to the caller
     * (various data can be attached to Intent "extras").
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the settings dialog a new fix is requested whatever result code it returned.
        if ((requestCode == resolutionRequestCode)) {

            requestCurrentLocation()
        }

        // A returned position of 0 cannot be told apart from a missing extra, so choosing page 0
        // leaves the pager and list unchanged.
        if ((resultCode == RESULT_OK) &&
            ((data != null) &&
                    (data.getIntExtra("MAIN_ACTIVITY_LOCATION_POSITION", 0) != 0))) {
            locationPosition = data!!.getIntExtra("MAIN_ACTIVITY_LOCATION_POSITION", 0)
            loadLocations()
        }


    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Requires the first requested permission to be granted and fine location to be held;
            // coarse alone does not continue here.
            if (grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                requestLocationUpdates()
            }
        } else requestLocationIfPermitted()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer thread, which would otherwise keep posting time updates for this
        // destroyed activity.
        refreshTimer.cancel()
    }

    override fun getContainerView(): View
        = binding.root
    /**
     * Keeps its own copy of the locations; replaceLocations swaps the contents and redraws every
     * page.
     */
    inner class LocationAdapter internal constructor(
        activity: Activity,
        locationList: List<LocationModel>
    ) : RecyclerView.Adapter<LocationViewHolder>() {
        var activity: Activity
        val locations: ArrayList<LocationModel> = ArrayList<LocationModel>()
        /**
         * Shared by all pages and replaced on every bind, so it always refers to the adapter from
         * the most recent bind.
         */
        var forecastAdapter: ForecastAdapter? = null
        @SuppressLint("NotifyDataSetChanged")
        internal fun replaceLocations(locationsList: ArrayList<LocationModel>) {
            locations.clear()
            locations.addAll(locationsList)
            notifyDataSetChanged()

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_main, parent, false)
            return LocationViewHolder(view)
        }

        /**
         * Pages whose uid has no stored current weather are left as the holder already was,
         * without a forecast adapter being set.
         */
        override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
            val holderItem = holder.itemView
            val recyclerView = holderItem.findViewById<RecyclerView>(R.id.card_view_recycler_view)
            val loc = locations[position]
            val locationScrollListener = LocationScrollListener()

            // The database row is found by page order: page 0 reads uid 1, page 1 reads uid 2, and
            // so on.
            val uid = (position + 1).toLong()
            val weatherStateId: Int? = WeatherFlow.getDatabase()?.weatherDao?.getCurrent(uid)?.weatherStateId

            if (weatherStateId != null) {
                forecastAdapter = ForecastAdapter(activity, holder.itemView.context, loc, pendingText, dailyLocationUid)
                recyclerView.layoutManager = MainLayoutManager()
                // Without loaded weather the list is hidden and gets no adapter, so nothing stale
                // is drawn.
                recyclerView.visibility = if (loc.weather == null) View.GONE else View.VISIBLE
                // Clearing first keeps a rebound holder from collecting one scroll listener per
                // bind.
                recyclerView.clearOnScrollListeners()
                recyclerView.addOnScrollListener(locationScrollListener)
                // Posted so the first animation pass runs after layout, when the visible items are
                // known.
                recyclerView.post { locationScrollListener.onScrolled(recyclerView, 0, 0) }
                recyclerView.adapter = if (loc.weather == null) null else forecastAdapter
            }
        }

        override fun getItemCount(): Int {
            return locations.size
        }

        /**
         * The only effect is startVisibleAnimations on `forecastAdapter`, the adapter from the most
         * recent bind.
         */
        private inner class LocationScrollListener : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                forecastAdapter?.startVisibleAnimations(recyclerView)
            }
        }

        /**
         * Copies the initial list into the adapter's own list, so the caller's list is not changed
         * by replaceLocations.
         */
        init {
            this.activity = activity

            locations.addAll(locationList)
        }
    }

    class LocationViewHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view)

    companion object

}
