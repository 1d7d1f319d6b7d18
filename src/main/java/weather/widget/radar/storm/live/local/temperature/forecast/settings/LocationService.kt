/*
 * Gets the device position and saves it in two steps: first the raw coordinates, then a place name
 * from reverse geocoding. getLastLocation is the entry point: without fine-location permission it
 * asks for it, with location off it runs a Play services settings check, and otherwise it reads
 * the fused last location or falls back to a one-shot network fix delivered to onLocationChanged.
 * Both paths save coordinates as SUCCESS_TO_LOADING_COORDINATES and then call
 * updateLocationWithGeoCoder. All saving runs in one shared IO coroutine scope.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.settings

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings

import androidx.core.content.ContextCompat

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob

import app.intent.IntentNavigator
import weather.widget.radar.storm.live.local.temperature.forecast.db.AppDatabase
import weather.widget.radar.storm.live.local.temperature.forecast.weather.LocationLoadState

@SuppressLint("MissingPermission")
class LocationService(
    private val saveLocationUserCase: SaveLocationToDbUserCase,
    private val context: Context,
    private val getLocationNameUseCase: LocationNameFinder,
    getAddressFromLocationUseCase: LocationContextHolder,
    database: AppDatabase
) : GoogleApiClient.ConnectionCallbacks,
    LocationListener {
    /**
     * Passed to startResolutionForResult, so the settings dialog result reaches the activity with
     * this code.
     */
    private val locationRequestCode = 1001
    /**
     * Default code for the permission prompt when the caller gives none.
     */
    private val permissionRequestCode = 102
    private val searchRequestCode = 103
    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * SupervisorJob stops one failing coroutine from cancelling the others; nothing in this class
     * cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob(null))

    override fun onConnected(bundle: Bundle?) {
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    /**
     * Checks fine location only; coarse permission alone sends getLastLocation to the permission
     * prompt again.
     */
    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun isLocationEnabled(): Boolean {
        return try {
            val locationMode = Settings.Secure.getInt(
                context.contentResolver,
                Settings.Secure.LOCATION_MODE
            )
            // Any mode other than LOCATION_MODE_OFF counts as on; if the setting cannot be read,
            // location is treated as off.
            locationMode != Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Asks for fine and coarse together; the answer goes to the activity under requestCode.
     */
    private fun requestLocationPermission(activity: Activity, requestCode: Int) {
        activity.requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), requestCode
        )
    }

    /**
     * Builds a high-accuracy request (30 000 ms interval, 5 000 ms fastest) only to describe the
     * needed settings; no updates are requested with it.
     */
    private fun checkLocationSettings(activity: Activity) {
        val googleApiClient: GoogleApiClient =
            GoogleApiClient.Builder(activity).addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .build()
        googleApiClient.connect()
        val locationRequest = LocationRequest.create()
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        locationRequest.setInterval(30 * 1000.toLong())
        locationRequest.setFastestInterval(5 * 1000.toLong())
        val builder = LocationSettingsRequest
            .Builder()
            .addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)
        val result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
        result.setResultCallback { settingsResult ->
            // The client served this one check only.
            googleApiClient.disconnect()
            val status = settingsResult.status
            // Only RESOLUTION_REQUIRED acts, opening the system dialog; success and unresolvable
            // states do nothing, and a failure to send the intent is swallowed.
            when (status.statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                    status.startResolutionForResult(activity, locationRequestCode)
                } catch (e: IntentSender.SendIntentException) {
                }
            }
        }
    }

    private fun requestNetworkUpdate() {
        // A null Looper delivers the single fix to onLocationChanged on the calling thread, here
        // the fused client's success listener.
        locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, null)
    }

    fun getLastLocation(activity: Activity, requestCode: Int = permissionRequestCode) {
        if (hasLocationPermission()) {
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            if (isLocationEnabled()) {
                // The cached last location may be null, for example right after location is
                // switched on; then a one-shot network fix is requested instead.
                fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                    if (location != null) {
                        scope.launch(Dispatchers.IO) {
                            saveLocationUserCase.updateLocation(
                                location.latitude,
                                location.longitude,
                                loadState = LocationLoadState.SUCCESS_TO_LOADING_COORDINATES
                            )

                            // Coordinates are saved first; the geocoder step launches its own
                            // coroutine and is not awaited.
                            updateLocationWithGeoCoder(location)
                        }
                    } else {
                        requestNetworkUpdate()
                    }
                }
            } else {
                checkLocationSettings(activity)
            }

            // Reached whenever permission is held, even when location is off and only the settings
            // check ran.
            val locationPreferences = LocationPreferences.getInstance(activity)
            locationPreferences.setPermissionGranted(true)

        } else {
            requestLocationPermission(activity, requestCode)
        }
    }

    /** Opens the search screen, where a place is chosen by name instead of by its position. */
    fun startSearch(activity: Activity) {
        IntentNavigator.openSearch(activity, activity.window.decorView, searchRequestCode)
    }

    fun updateLocationWithGeoCoder(location: Location?, lat: Double? = null, long: Double? = null) {
        // Falls back to fixed coordinates when neither a location nor explicit coordinates are given
        val latitude = location?.latitude ?: lat ?: 21.3891
        // Each coordinate falls back on its own: with location null, lat 10.0 and long null, this
        // gives 10.0 and 39.8579.
        val longitude = location?.longitude ?: long ?: 39.8579
        scope.launch {
            // Runs on the scope's IO dispatcher, so the blocking Geocoder call stays off the
            // caller's thread.
            val locationName = getLocationNameUseCase.findLocationName(latitude, longitude)
            if (locationName != null) {
                // Saves name and coordinates with fromGeoCoder = true; the country code is not
                // passed on.
                saveLocationUserCase.updateLocation(
                    latitude,
                    longitude,
                    city = locationName.city,
                    country = locationName.country,
                    LocationLoadState.SUCCESS_TO_LOADING_GEOCODER,
                    fromGeoCoder = true
                )

            } else {
                // A failed lookup still saves the coordinates, tagged FAILED_TO_LOADING_GEOCODER.
                saveLocationUserCase.updateLocation(
                    latitude,
                    longitude,
                    loadState = LocationLoadState.FAILED_TO_LOADING_GEOCODER
                )

            }
        }
    }

    override fun onLocationChanged(location: Location) {
        // Handles the one-shot network fix the same way getLastLocation handles a non-null last
        // location.
        scope.launch(Dispatchers.IO) {
            saveLocationUserCase.updateLocation(
                location.latitude,
                location.longitude,
                loadState = LocationLoadState.SUCCESS_TO_LOADING_COORDINATES
            )

            updateLocationWithGeoCoder(location)
        }
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }
}
