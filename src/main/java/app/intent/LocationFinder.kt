/*
 * Gets the device's current position from the fused location provider, reverse-geocodes it to a
 * city and country, stores it as a location row, and then refreshes weather for every stored
 * location. Control runs from requestCurrentLocation through the success listener into
 * saveLocation and on to updateLocations, which creates one WeatherLoader and one
 * WeatherUpdateCallback per location. Each callback writes results into its LocationModel and,
 * after a fresh load, resyncs the notification and widgets. isDefaultLocationOrEmpty reads the
 * same table to check whether the first row has uid 1. All persistent state goes through
 * WeatherFlow's database.
 */
package app.intent

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.Task

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location

import androidx.core.content.ContextCompat

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

import forecast.api.WeatherNew
import weather.loader.WeatherLoader
import permission.PermissionHelper
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

object LocationFinder {

    /**
     * Either fine or coarse permission is enough. With neither granted, the method returns without
     * a request, so no location is saved and no weather is loaded.
     */
    fun requestCurrentLocation(activity: Activity, callBackRequest : LocationCallback) {
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {

        } else {
            // Task listeners added without an executor run on the main thread, so saveLocation's
            // geocoding and database work run there. The success listener can receive a null
            // location.
            LocationServices.getFusedLocationProviderClient(activity).getCurrentLocation(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                NeverCancelledToken())
                .addOnSuccessListener { location ->
                    saveLocation(activity, callBackRequest, location)
                }
                .addOnFailureListener { exception ->
                    onLocationError(exception)
                }
                .addOnCompleteListener { task ->
                    onLocationResult(task)
                }
        }
    }

    private fun saveLocation(
        activity: Activity, callBackRequest : LocationCallback,
        location: Location?
    ) {
        // A null location leaves the database untouched.
        if (location != null) {
            var cityName: String? = "Unknown"
            var countryName: String? = "Unknown"
            val geo = Geocoder(activity)
            try {
                // Asks for at most one address, synchronously.
                val addresses = geo.getFromLocation(location.latitude, location.longitude, 1)
                if (addresses.isNotEmpty()) {
                    val address = addresses[0]
                    cityName = address.locality ?: "Unknown"
                    countryName = address.countryName ?: "Unknown"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // The names stay "Unknown" when geocoding throws or returns no address.
                if (cityName!!.isNotEmpty()) {
                    // The row is built with the constant 1 as its first argument, the same value
                    // isDefaultLocationOrEmpty compares against uid.
                    WeatherFlow.getDatabase().weatherDao.insertLocations(
                        LocationModel(
                            1,
                            countryName!!,
                            cityName,
                            location.latitude,
                            location.longitude,
                            true,
                            ""
                        )
                    )

                    // Reloads the whole table and force-updates every stored location, not only
                    // the one just inserted.
                    val locations = WeatherFlow.getDatabase().weatherDao.getAllLocations()
                    updateLocations(
                        activity,
                        callBackRequest,
                        true,
                        locations
                    )

                } else {
                    // Reached only when the geocoder returns an empty locality; it starts a fresh
                    // location request, which repeats the whole path.
                    requestCurrentLocation(activity, callBackRequest)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns true when the table is empty, when the first row's uid is 1, or when the database
     * access throws; false only when the first row has another uid.
     */
    fun isDefaultLocationOrEmpty(): kotlin.Boolean {
        var isDefaultOrEmpty = true
        try {
            val db = WeatherFlow.getDatabase()
            val locations = db.weatherDao.getAllLocations()
            isDefaultOrEmpty = locations.isNullOrEmpty() || WeatherFlow.getDatabase().weatherDao.getAllLocations()[0].uid == 1L
        } catch (ignore: Exception) {
        }
        return isDefaultOrEmpty
    }

    private fun onLocationResult(it: Task<*>) {

    }

    private fun onLocationError(it: Exception) {

    }

    /**
     * isCancellationRequested always returns false, and onCanceledRequested returns this without
     * keeping the listener, so the listener is never called.
     */
    class NeverCancelledToken : CancellationToken() {
        override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken {
            return this@NeverCancelledToken
        }

        override fun isCancellationRequested(): Boolean = false
    }

    interface LocationCallback {

    }

    private fun updateLocations(
        activity: Activity, callBackRequest : LocationCallback,
        forceLoad: Boolean,
        locations: List<LocationModel>?
    ) {
        // A null or empty list starts no loads.
        if (locations != null && !locations.isEmpty()) {
            for (location in locations) {
                // forceLoad is passed through unchanged; saveLocation always passes true.
                WeatherLoader(location).updateWeather(
                    forceLoad, activity,
                    WeatherUpdateCallback(location, activity)
                )
            }
        }
    }

    /**
     * Holds one location and writes each result into that same instance, so anyone holding the
     * LocationModel sees the new weather.
     */
    class WeatherUpdateCallback(
        var location: LocationModel, private var activity: Activity
    ) :
        WeatherLoader.Callback {

        /**
         * Only updates the in-memory model. A fresh load also triggers PermissionHelper.syncNotificationAndWidgets.
         */
        override fun onCachedWeather(result: WeatherNew?) {
            location.apply {
                weather = result
            }
        }

        /**
         * Stores the result first, then calls syncNotificationAndWidgets with true for the
         * activity.
         */
        override fun onWeatherLoaded(result: WeatherNew?) {
            location.apply {
                weather = result
            }
            PermissionHelper.syncNotificationAndWidgets(activity, true)
        }

        override fun onError() {}
    }
}
