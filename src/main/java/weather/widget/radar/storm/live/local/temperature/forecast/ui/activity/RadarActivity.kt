/*
 * Shows a Google map with a weather tile layer that is picked from a spinner, and centres the
 * camera on a saved place or on the device's position. onCreate inflates the views, finds the
 * saved place's index and asks for the map. onMapReady then moves the camera and adds a tile
 * overlay whose URLs read the `layer` field, so a new spinner choice only swaps that field and
 * clears the tile cache. The locate card first checks permission. Without it, the view model's
 * permission request runs; with it, a location settings check runs, whose success or resolution
 * ends in a one-shot current fix. Camera calls do nothing until onMapReady has set `map`.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.UrlTileProvider
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.OnTokenCanceledListener
import viewbinding.SpinnerCardBinding
import app.intent.IntentNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity
import weather.widget.radar.storm.live.local.temperature.forecast.settings.LocationViewModel
import weather.widget.radar.storm.live.local.temperature.forecast.ui.view.CustomSpinner
import weather.widget.radar.storm.live.local.temperature.forecast.utils.ApiConfig
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

class RadarActivity : GeoActivity(), OnMapReadyCallback,
AdapterView.OnItemSelectedListener  {

    private var tilesLoading = false
    /**
     * Stays null until onMapReady adds the overlay, so onItemSelected calls before that only
     * change `layer`.
     */
    private  var tileOverlay: TileOverlay? = null
    /**
     * The tile layer name used as the first path segment of every tile URL, and read again on each
     * tile request.
     */
    private  var layer = "clouds_new"

    /**
     * Locations are loaded once, when the activity object is created.
     */
    private  val locations: List<LocationModel> = WeatherFlow.getDatabase().weatherDao.getAllLocations()
    /**
     * Looked up in onCreate; adjustCompassLayout needs its view, which exists only once the
     * fragment is laid out.
     */
    private var mapFragment: SupportMapFragment? = null
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Request code for the location settings dialog, matched in onActivityResult.
     */
    private val resolutionRequestCode = 78
    /**
     * Request code passed to the permission request and compared in onRequestPermissionsResult.
     */
    private val locationPermissionRequestCode = 104
    val settingsViewModel by viewModel<LocationViewModel>()
    /**
     * Set only in onMapReady; every camera move is wrapped in map?.let, so it is skipped while
     * this is null.
     */
    private var map: GoogleMap? = null
    /**
     * Index in `locations` of the entry whose uid equals the intent extra; indexOfFirst yields -1
     * when no uid matches, and moveToLastLocation indexes `locations` with it.
     */
    private var locationIndex: Int = 0
    private lateinit var binding:SpinnerCardBinding
    @RequiresPermission(allOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // Now that map has loaded, let's get our location!
        moveToLastLocation(10f)
        // Tiles are 256 by 256 pixels. Because `layer` is read on each call, changing it and then
        // clearing the cache makes the overlay fetch the new layer.
        val provider = object : UrlTileProvider(256, 256) {
            override fun getTileUrl(x: Int, y: Int, zoom: Int): URL {
                val apiKey = ApiConfig.apiKey
                tilesLoading = true
                // The format fills zoom, x and y in that order. For example, zoom 3, x 4 and y 2
                // with layer temp_new give the path temp_new/3/4/2.png, followed by the appid
                // query.
                val tileUrl = String.format(
                    Locale.US,
                    "http://tile.openweathermap.org/map/"+layer+"/%d/%d/%d.png?appid=$apiKey",
                    zoom,
                    x,
                    y
                )
                try {
                    return URL(tileUrl)
                } catch (e: MalformedURLException) {
                    throw AssertionError(e)
                }
            }
        }
        // map is non-null here because it was assigned at the start of this method.
        tileOverlay = map!!.addTileOverlay(TileOverlayOptions().tileProvider(provider))
        adjustCompassLayout()
    }

    /**
     * Finds the map's built-in compass by its view tag and moves it to the top end corner, with
     * margins of 200 and 60 pixels. Clearing ALIGN_PARENT_START stops it from also being pinned to
     * the start edge. Any exception, such as a missing tag or a different LayoutParams type, is
     * printed and the compass is left as it was.
     */
    private fun adjustCompassLayout() {
        try {
            val googleMapCompass = mapFragment!!.requireView().findViewWithTag<View>("GoogleMapCompass")
            val layoutParams = googleMapCompass.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
            layoutParams.topMargin = 200
            layoutParams.rightMargin = 60
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Entry point of the locate card. Without permission it asks for it; otherwise the settings
     * check leads on to a current fix.
     */
    private fun locateMe() {
        if (hasLocationPermission().not()) {
            showPermissionDialog(locationPermissionRequestCode)
            return
        }
            checkLocationSettings()
    }

    private fun initViews() {
        // getCurrent(1L) is queried up to three times. When its weatherStateId is null, the
        // fallback state 1 with day set to true is applied instead.
        WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1L)?.weatherStateId?.let {
            applyWeatherState(
                WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1L)?.weatherStateId,
                WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1L)?.isWeatherStateIdDay
            )
        } ?: run {
            applyWeatherState(1,true)
        }

        val iconView = findViewById<View>(R.id.iconPremium)
        // The premium icon is hidden once a purchase exists, but it keeps its click listener
        // either way.
        if (WeatherFlow.purchaseService!!.isPurchased()) {
            iconView.visibility = View.INVISIBLE
        } else {
            iconView.visibility = View.VISIBLE
        }
        iconView.setOnClickListener { IntentNavigator.openPremium(this@RadarActivity) }

        WeatherFlow.admobUtil.loadBannerAd(binding.containerAds,this@RadarActivity)
        binding.backArrow.setOnClickListener { onBackPressed() }
        binding.titleText.text = getString(R.string.radarText)
        binding.locateCard.setOnClickListener { locateMe() }

        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.layes, R.layout.spinner_item
        )

        adapter.setDropDownViewResource(R.layout.spinner_item)
        binding.spinner.adapter = adapter
        binding.spinner.prompt = "Clouds"
        // Position 2 maps to temp_new in onItemSelected.
        binding.spinner.setSelection(2)
        binding.spinner.onItemSelectedListener = this

        // Swaps the arrow icon to up while the dropdown is open and back to down when it closes.
        binding.spinner.setSpinnerEventsListener(object : CustomSpinner.SpinnerEventsListener {
            override fun onSpinnerOpened(spinner: Spinner?) {
                binding.spinnerArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@RadarActivity,
                        R.drawable.ic_baseline_keyboard_arrow_up_24
                    ))
            }

            override fun onSpinnerClosed(spinner: Spinner?) {
                binding.spinnerArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@RadarActivity,
                        R.drawable.ic_baseline_keyboard_arrow_down_24
                    ))
            }
        })

    }

    /**
     * Either fine or coarse permission counts as enough. Below API 23, permissions are granted at
     * install, so it returns true.
     */
    private fun hasLocationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(
                this@RadarActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    this@RadarActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }
    @RequiresPermission(
        allOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION]
    )
    /**
     * When neither permission is held, the empty branch does nothing. Otherwise one high-accuracy
     * fix is requested with a token that never cancels, and the camera moves only if a location
     * arrives.
     */
    private fun moveToCurrentLocation(zoom: Float) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        } else {
            map?.let {
                locationClient?.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, LocationCancellationToken())?.addOnSuccessListener { location ->
                    if (location != null) {
                        // The camera centres on the fresh fix.
                        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude,
                            location.longitude), zoom))
                    } else {
                        // No fix can be had now; the camera stays where it is.
                    }
                }
            }
        }
    }

    @RequiresPermission(
        allOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    /**
     * Returns early without either permission. If a last known fix exists, the camera centres on
     * the saved place at locationIndex rather than on that fix; if there is no last fix, it falls
     * back to moveToCurrentLocation.
     */
    private fun moveToLastLocation(zoom: Float) {
       if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            return
        } else {
            map?.let {
               // Uses a fresh client from LocationServices rather than the locationClient field.
               LocationServices.getFusedLocationProviderClient(this).lastLocation
                   .addOnSuccessListener { location ->
                       if (location != null) {
                           map?.moveCamera(
                               CameraUpdateFactory.newLatLngZoom(
                                   LatLng(locations[locationIndex].lat!!,
                                       locations[locationIndex].lon!!), zoom))
                       } else {
                           moveToCurrentLocation(zoom)
                       }
                   }
            }
        }
    }

    /**
     * Hook from GeoActivity. It reads `binding`, which holds a value only after onCreate has
     * inflated it.
     */
    override fun getContainerView(): View = binding.coordinatorLayout

    @Suppress("SameParameterValue")
    private fun showPermissionDialog(requestCode: Int) {
        // Passes the request code through to the view model's location service;
        // onRequestPermissionsResult checks it against locationPermissionRequestCode.
        settingsViewModel.locationService.getLastLocation(this@RadarActivity, requestCode)
    }

    @SuppressLint("MissingPermission")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == resolutionRequestCode) {
            // Runs for the settings resolution request whatever resultCode was, so declining the
            // dialog still leads to a fix attempt.
            moveToCurrentLocation(10f)
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initViews and getContainerView, which both read `binding`.
        binding = SpinnerCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extra is the uid of the saved place to centre on.
        locationIndex = locations.indexOfFirst { it.uid == intent?.getIntExtra("LocationId",0)!!.toLong() }
        mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this@RadarActivity)
        locationClient = LocationServices.getFusedLocationProviderClient(this@RadarActivity)
        initViews()
    }

    /**
     * Positions 0 to 4 follow the order of the layer string array; any other position keeps the
     * current layer but still clears the cache.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (position) {
            0 -> { layer = "clouds_new" }
            1 -> { layer = "pressure_new" }
            2 -> { layer = "temp_new" }
            3 -> { layer = "wind_new" }
            4 -> { layer = "precipitation_new" }
        }
        // Drops the cached tiles, so the overlay asks getTileUrl again and picks up the new layer.
        tileOverlay?.clearTileCache()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
         }

    // Token that is never cancelled
    private class LocationCancellationToken : CancellationToken() {
        /**
         * Returns itself without keeping the listener, since cancellation is never signalled.
         */
        override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken {
            return this
        }

        override fun isCancellationRequested(): Boolean = false
    }
    @RequiresPermission(
        allOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Any granted result continues, approximate alone included: the request always asks for
        // ACCESS_COARSE_LOCATION, which is held whenever either is granted.
        if(requestCode == locationPermissionRequestCode &&
            (PackageManager.PERMISSION_GRANTED in grantResults)&&
                (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)) checkLocationSettings()
    }

    private fun checkLocationSettings(){
        // The interval works out to 60 × 1000 × 60 = 3,600,000 ms, which is one hour. Only the
        // settings check uses this request; no updates are subscribed.
        val locationRequest = LocationRequest.create()
            .setInterval(60 * 1_000 * 60.toLong())
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        // Both listeners are bound to this activity, so they are dropped when it stops. Success
        // moves straight on to a current fix, and a resolvable failure opens the system dialog.
        LocationServices.getSettingsClient(this@RadarActivity).checkLocationSettings(builder.build())
            .addOnSuccessListener(this@RadarActivity) { locationSettingsResponse ->
                moveToCurrentLocation(10f)
            }.addOnFailureListener(this@RadarActivity) { e ->
                if (e is ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        // The outcome comes back through onActivityResult with
                        // resolutionRequestCode. There a current fix is asked for whatever the
                        // result code was.
                        e.startResolutionForResult(
                            this@RadarActivity,
                            resolutionRequestCode
                        )
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // Ignore the error.
                    }
                }
            }
    }


}
