/*
 * Runs the home screen: a navigation drawer with two notification switches, a header showing the
 * stored location's weather, and buttons that mostly open other screens from an interstitial
 * callback. onCreate makes sure a current-location row exists, inflates the layout, wires every
 * listener and loads the native ad. onResume then reads the settings back into the switches and
 * redraws the header, so each return to this screen shows settings changed elsewhere. The
 * status-bar switch depends on the hourly-alert switch, and both need location permission: without
 * it they turn back off and ask for it, and onRequestPermissionsResult turns them on once it is
 * granted.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.splash

import analytics.AnalyticsInitializer
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import forecast.api.WeatherNew
import com.example.iaus.InAppUpdater
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.navigation.NavigationView
import app.intent.IntentNavigator
import app.intent.LocationFinder
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import weather.loader.WeatherLoader
import app.widget.notification.ForecastNotifier
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.PermissionHelper
import viewbinding.DrawerAdBinding
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.settings.LocationViewModel
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.RadarActivity
import weather.widget.radar.storm.live.local.temperature.forecast.utils.LocaleUtils
import weather.widget.radar.storm.live.local.temperature.forecast.utils.RatingDialogUtil
import weather.widget.radar.storm.live.local.temperature.forecast.utils.WeatherIconMapper
import weather.widget.radar.storm.live.local.temperature.forecast.utils.WeatherPrefs
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

class HomeActivity : GeoActivity(), NavigationView.OnNavigationItemSelectedListener {

    val inAppUpdater: InAppUpdater by inject()
    val settingsViewModel: LocationViewModel by viewModel()
    /**
     * Set for two seconds after the privacy policy is opened, so repeated taps in that window do
     * nothing.
     */
    private var busy = false
    /**
     * The two request codes let onRequestPermissionsResult tell the status-bar flow (91) apart
     * from the hourly-alert flow (92), since each needs a different switch turned on.
     */
    private val locationPermissionRequestCode = 91
    private val alertPermissionRequestCode = 92
    private var showAdOnResume = false
    /**
     * Limits sharing to one launch per resume; onResume clears it again.
     */
    private var rateRequested = false
    /**
     * Filled once in onCreate from the database, with its weather attached there; the header reads
     * its location from WeatherLoader instead.
     */
    var currentLocation: LocationModel? = null
        private set
    /**
     * Assigned in onCreate, and read by refreshSwitches and updateWeatherHeader from onResume, so
     * those must not run before onCreate.
     */
    private lateinit var settings: AppSettings
    private lateinit var switchStatusBar: SwitchCompat
    private lateinit var switchAlertNotification: SwitchCompat
    private lateinit var premBtnHeader: ConstraintLayout
    private lateinit var closeBtnHeader: ImageView
    lateinit var binding: DrawerAdBinding

    // Asks for the location permission needed by the notification switches
    private fun requestLocationPermission(requestCode: Int) {
        // The request code is passed through here, so the permission result can be routed back to
        // the flow that asked for it.
        settingsViewModel.locationService.getLastLocation(this, requestCode)
    }

    /**
     * On the first call no listener is attached yet, so setting the checked states only updates
     * the views. On later calls the listeners from the previous call are still attached and run if
     * a state changes. The status-bar item is shown only while the hourly switch is on, so that
     * switch is reachable only in that case.
     */
    private fun refreshSwitches() {
        switchStatusBar.isChecked = settings.isTemperatureInStatusBar()
        switchAlertNotification.isChecked = settings.isHourlyAlertEnabled()
        binding.navView.menu.findItem(R.id.item_status_bar_weather_info).isVisible =
            switchAlertNotification.isChecked

        switchStatusBar.setOnCheckedChangeListener { button, checked ->
            onStatusBarToggled(button, checked)
        }

        switchAlertNotification.setOnCheckedChangeListener { button, checked ->
            onAlertToggled(button, checked)
        }
    }

    /**
     * The status-bar flag is stored only when the hourly alert is on and a location permission is
     * held. Otherwise the switch is forced off. If the permission is what is missing, it is also
     * requested.
     */
    private fun onStatusBarToggled(button: CompoundButton, checked: Boolean) {
        if (settings.isHourlyAlertEnabled()) {
            if (hasLocationPermission()) {
                // With no real location stored yet, a fix is requested first so the notification
                // has a place to report; the callback is empty, so the result is not handled here.
                if (LocationFinder.isDefaultLocationOrEmpty()) {
                    LocationFinder.requestCurrentLocation(this, object : LocationFinder.LocationCallback {})
                }
                settings.setTemperatureInStatusBar(checked)
                PermissionHelper.syncNotificationAndWidgets(this, true)
            } else {
                switchStatusBar.isChecked = false
                requestLocationPermission(locationPermissionRequestCode)
            }
        } else {
            switchStatusBar.isChecked = false
        }
    }

    /**
     * Turning the alert off while permission is held cancels the notification and syncs with
     * false. Turning it on without permission reverts the switch and asks for permission; turning
     * it off without permission stores nothing.
     */
    private fun onAlertToggled(button: CompoundButton, checked: Boolean) {
        if (hasLocationPermission()) {
            binding.navView.menu.findItem(R.id.item_status_bar_weather_info).isVisible = checked
            // Hourly must be stored before the status-bar switch is checked on the next branch,
            // because that switch's listener only keeps its new state while isHourlyAlertEnabled is true.
            settings.setHourlyAlertEnabled(checked)

            if (checked) {
                if (LocationFinder.isDefaultLocationOrEmpty()) {
                    LocationFinder.requestCurrentLocation(this, object : LocationFinder.LocationCallback {})
                }
                // Checking this switch runs onStatusBarToggled, which sees isHourlyAlertEnabled is now
                // true and stores isTemperatureInStatusBar as true as well.
                switchStatusBar.isChecked = true
                PermissionHelper.syncNotificationAndWidgets(this, true)
            } else {
                ForecastNotifier.cancelNotification(this)
                PermissionHelper.syncNotificationAndWidgets(this, false)
            }
        } else {
            if (checked) {
                switchAlertNotification.isChecked = false
                requestLocationPermission(alertPermissionRequestCode)
            }
        }
    }

    /**
     * Returns null only when data is null. An intent without the extra yields 0, and
     * onActivityResult also maps null to 0, so position 0 is the fallback either way.
     */
    private fun getLocationPositionExtra(data: Intent?): Int? = data?.getIntExtra(
        "MAIN_ACTIVITY_LOCATION_POSITION",
        0,
    )

    /**
     * Builds the header from WeatherLoader's current location. If there is none, only the final
     * sync runs.
     */
    @SuppressLint("SetTextI18n")
    private fun updateWeatherHeader() {
        val tempUnit = settings.getTemperatureUnit()
        val storedLocation = WeatherLoader(null).currentLocation
        var placeTitle = ""
        storedLocation?.let { locationModel ->
                if (null != locationModel.weather?.current?.weatherStateId) {
                    applyWeatherState(
                        locationModel.weather?.current?.weatherStateId,
                        locationModel.weather?.current?.isWeatherStateIdDay
                        )
                } else {
                    // Used when no weather state id is stored, so the header still gets a state
                    // applied.
                    applyWeatherState(
                        1,
                        true
                        )
                }
                val country = locationModel.country
                // With a country, the title is "name, country", where the current weather name is
                // preferred over the location name. For example, "london" and "UK" become "London,
                // UK", since only the first character is title-cased.
                if (null != country) {
                    // The place name and the country both come from the loaded model.
                    placeTitle =
                        "${locationModel.weather?.current?.name ?: locationModel.name}, ${locationModel.country}"
                    placeTitle = placeTitle.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                    binding.titleText.text = placeTitle
                } else {
                    // Without a country only the weather name is shown, and it can be null.
                    binding.titleText.text = locationModel.weather?.current?.name?.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                }
                // A stored temperature shows main_location, hides main_premium and prints the
                // value truncated by toInt, so 21.7 becomes 21 in the chosen unit. With no
                // temperature, the ad container is hidden and the content layout is shown instead.
                locationModel.weather?.current?.temp?.let {
                    findViewById<View>(R.id.main_location).visibility = View.VISIBLE
                    findViewById<View>(R.id.main_premium).visibility = View.INVISIBLE
                    binding.subtitleText.text =
                        tempUnit.getShortTemperatureText(this, locationModel.weather?.current?.temp!!.toInt()).toString()
                } ?: run {
                binding.adContainer.visibility = View.INVISIBLE
                binding.contentLayout.visibility = View.VISIBLE
            }
            // The icon is replaced only when a state id exists; a missing day flag is treated as
            // day.
            if (null != locationModel.weather?.current?.weatherStateId) {
                binding.imageView.setImageDrawable(
                    WeatherIconMapper.getWeatherDrawable(
                        this,
                        locationModel.weather?.current?.weatherStateId,
                        locationModel.weather?.current?.isWeatherStateIdDay ?: true
                    )
                )
            }
        }
        // Runs even when no location is stored.
        PermissionHelper.syncNotificationAndWidgets(this, true)
    }

    private fun hasLocationPermission(): Boolean {
        // Runtime permissions start at API 23 (M), so older versions report the permission as
        // held. Either fine or coarse location is enough here, while onRequestPermissionsResult
        // checks for fine only.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else {
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Attached to the navigation view itself, not its items; the interstitial callback is empty.
     */
    private fun onAdBannerClick(view: View) {
        WeatherFlow.admobUtil.showInterstitial(
            this@HomeActivity, 30
        ) { /* nothing */ }
    }

    private fun onCloseHeaderClick(view: View) {
        binding.drawerLayout.closeDrawers()
    }

    private fun onPremHeaderClick(view: View) {
        IntentNavigator.openPremium(this@HomeActivity)
    }

    // Every third tap on the burger shows an interstitial before opening the drawer
    private fun onBurgerClick(view: View) {
        WeatherPrefs.putInt("HOME_BURGER_KEY", WeatherPrefs.getInt("HOME_BURGER_KEY") + 1)
        if (WeatherPrefs.getInt("HOME_BURGER_KEY") % 3 == 0) {
            WeatherFlow.admobUtil.showInterstitial(this@HomeActivity, 75) {
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    private fun onLocationClick(view: View) {
        // Request code 2 is the one onActivityResult matches to come back with a chosen location
        // position.
        WeatherFlow.admobUtil.showInterstitial(
            this@HomeActivity, 75
        ) { IntentNavigator.openManageForResult(this@HomeActivity, 2) }
    }

    private fun onMenuShareClick(view: View) {
        IntentNavigator.openPremium(this@HomeActivity)
    }

    private fun onPremiumClick(view: View) {
        WeatherFlow.admobUtil.showInterstitial(this@HomeActivity, 75) {
            IntentNavigator.openMainActivity(this@HomeActivity)
        }
    }

    private fun onWidgetClick(view: View) {
        WeatherFlow.admobUtil.showInterstitial(
            this@HomeActivity, 75
        ) {
            IntentNavigator.openMainActivity(this@HomeActivity)
        }
    }

    private fun onRadarClick(view: View) {
        WeatherFlow.admobUtil.showInterstitial(this@HomeActivity, 75) {
            IntentNavigator.openManageForResult(this@HomeActivity, 2)
        }
    }

    private fun onRadarOpenClick(view: View) {
        WeatherFlow.admobUtil.showInterstitial(this@HomeActivity, 75) {
            startActivity(
                Intent(
                    this@HomeActivity, RadarActivity::class.java
                ).putExtra("LocationId", 1)
            )
        }
    }

    override fun getContainerView(): View {
        return this.findViewById(R.id.container)
    }

    /**
     * Returns false for every item, so NavigationView never marks the tapped item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_radar -> {
                // The drawer closes only inside the interstitial callback, after the radar screen
                // has been started.
                WeatherFlow.admobUtil.showInterstitial(this, 75) {
                    startActivity(
                        Intent(this@HomeActivity, RadarActivity::class.java).putExtra("LocationId", 1)
                    )
                    binding.drawerLayout.closeDrawers()
                }
            }
            R.id.item_widget -> {
                IntentNavigator.openDesktopWidget(this)
            }
            R.id.item_rate -> {
                RatingDialogUtil.showRatingDialog(this, false)
            }
            R.id.item_share -> {
                // The guard is cleared in onResume, so only the first share tap per visit launches
                // the share.
                if (!rateRequested) {
                    rateRequested = true
                    RatingDialogUtil.shareApp(this)
                }
            }
            R.id.item_settings -> {
                IntentNavigator.openSettings(this)
                binding.drawerLayout.closeDrawers()
            }
            R.id.item_feedback -> IntentNavigator.openFeedback(this)
            R.id.item_manage -> {
                WeatherFlow.admobUtil.showInterstitial(this, 75) {
                    IntentNavigator.openManageForResult(this@HomeActivity, 2)
                    binding.drawerLayout.closeDrawers()
                }
            }
            R.id.item_notification_widget -> IntentNavigator.openNotificationWidget(this@HomeActivity)
            R.id.item_privacy_policy -> {
                if (!busy) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://docs.google.com/document/d/PRIVACY_POLICY_DOCUMENT_ID/edit?usp=sharing")
                    startActivity(intent)
                    // Ignore repeated taps for two seconds
                    lifecycleScope.launch {
                        busy = true
                        delay(2000)
                        busy = false
                    }
                }
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from screens opened with request code 2 are handled, and only when they
        // succeeded. A missing intent falls back to position 0.
        if (2 == requestCode && Activity.RESULT_OK == resultCode) {
            val locationPosition = getLocationPositionExtra(data) ?: 0
            IntentNavigator.openMainActivityAtLocation(this@HomeActivity, locationPosition)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getOrCreate is assumed to return non-null; a null here throws.
        settings = AppSettings.getOrCreate(this)!!
        val dao = WeatherFlow.getDatabase().weatherDao

        // With no current-location row, one is inserted with 1L as its first argument and the
        // current-location label. That label is read before applyLocale below, so it uses the
        // locale active at this point.
        if (dao.getCurrentLocation() == null) {
            dao.insertLocations(
                        LocationModel(
                            1L,
                            null,
                            getString(R.string.str_current_location),
                            null,
                            null,
                            true,
                            ""
                        )
                    )
        }

        // Called before the layout is inflated, so views are created after any locale change it
        // makes.
        LocaleUtils.applyLocale(this, settings.getLanguage().locale)
        binding = DrawerAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Paired with the unregister call in onDestroy.
        WeatherFlow.instance()!!.registerForAppOpenAd(this)
        inAppUpdater.initialize(this)
        currentLocation = dao.getCurrentLocation()

        // Attaches the stored current, hourly and daily forecasts for the row's uid to the
        // in-memory model.
        currentLocation?.let {
            it.weather = WeatherNew(
                dao.getCurrent(currentLocation?.uid),
                dao.getHourlyForecasts(currentLocation?.uid),
                dao.getDailyForecasts(currentLocation?.uid),
                )
        }

        binding.navView.setOnClickListener(this::onAdBannerClick)
        // These casts assume the action views of both menu items are SwitchCompat; any other view
        // type throws here.
        switchStatusBar = binding.navView.menu.findItem(R.id.item_status_bar_weather_info).actionView as SwitchCompat
        switchAlertNotification = binding.navView.menu.findItem(R.id.item_alert_hourly_variation).actionView as SwitchCompat
        premBtnHeader = binding.navView.getHeaderView(0).findViewById(R.id.premBtnHeader)
        closeBtnHeader = binding.navView.getHeaderView(0).findViewById(R.id.closeBtnHeader)

        closeBtnHeader.setOnClickListener(this::onCloseHeaderClick)
        premBtnHeader.setOnClickListener(this::onPremHeaderClick)

        val toggle = object : ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            R.string.app_name,
            R.string.app_name
        ) {}

        binding.drawerLayout.addDrawerListener(toggle)
        binding.navView.setNavigationItemSelectedListener(this)
        this.findViewById<View>(R.id.main_burger).setOnClickListener(this::onBurgerClick)

        val nativeAdView: NativeAdView = this.findViewById(R.id.ad_container_main)
        WeatherFlow.admobUtil.loadNativeAd(nativeAdView)
        val purchaseService = WeatherFlow.purchaseService
        // The ad is loaded in every case and then hidden for purchasers. INVISIBLE keeps its space
        // in the layout.
        if (purchaseService.isPurchased()) nativeAdView.visibility = View.INVISIBLE

        this.findViewById<View>(R.id.main_location).setOnClickListener(this::onLocationClick)
        this.findViewById<View>(R.id.main_menu_share).setOnClickListener(this::onMenuShareClick)
        this.findViewById<View>(R.id.main_premium).setOnClickListener(this::onPremiumClick)
        this.findViewById<View>(R.id.main_widget).setOnClickListener(this::onWidgetClick)
        this.findViewById<View>(R.id.main_radar).setOnClickListener(this::onRadarClick)
        this.findViewById<View>(R.id.main_radar_open).setOnClickListener(this::onRadarOpenClick)
        AnalyticsInitializer.initialize(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false stops the menu from being shown for purchasers. invalidateOptionsMenu in
        // onResume re-runs this, so a purchase made elsewhere takes effect on return.
        return if (WeatherFlow.purchaseService.isPurchased()) false
        else {
            menuInflater.inflate(R.menu.main, menu)
            return super.onCreateOptionsMenu(menu)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        WeatherFlow.instance()!!.unregister(this@HomeActivity)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Both request codes need the first result granted and fine location specifically
            // held; coarse alone is ignored.
            locationPermissionRequestCode -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Setting the switch also runs its listener, which stores isTemperatureInStatusBar again from
                // the same value.
                switchStatusBar.isChecked = true
                binding.navView.menu.findItem(R.id.item_status_bar_weather_info).isVisible = true
                // Stores whatever state the switch ended in. If the hourly alert is off, the
                // listener has already reverted the switch, so false is stored.
                settings.setTemperatureInStatusBar(switchStatusBar.isChecked)
                PermissionHelper.syncNotificationAndWidgets(this, true)

            }

            alertPermissionRequestCode -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Setting the switch runs onAlertToggled, which itself stores isHourlyAlertEnabled and
                // turns the status-bar switch on; the lines below repeat those effects.
                switchAlertNotification.isChecked = true
                settings.setHourlyAlertEnabled(switchAlertNotification.isChecked)
                PermissionHelper.syncNotificationAndWidgets(this, true)

                binding.navView.menu.findItem(R.id.item_status_bar_weather_info).setVisible(true)
                switchStatusBar.isChecked = true

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-enables sharing for this visit.
        rateRequested = false
        // Switches go before the header, and both rely on the settings loaded in onCreate.
        refreshSwitches()
        updateWeatherHeader()

        if (showAdOnResume && WeatherFlow.isAppOpenAvailable) {
            WeatherFlow.appOpenAds!!.loadAdIfEligible()
            showAdOnResume = false
        }
        // Makes onCreateOptionsMenu run again so the menu follows the current purchase state.
        invalidateOptionsMenu()
    }
}
