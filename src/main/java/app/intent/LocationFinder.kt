package app.intent

import a6.a_2
import a6.h_2
import a6.k_2

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location

import androidx.core.content.ContextCompat

import s5.c_2

import forecast.api.WeatherNew
import weather.loader.WeatherLoader
import helper.PermissionHelper
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

object LocationFinder {

    /**
     * Does nothing unless fine or coarse location permission is already granted, so callers must
     * request permission first. A location passed to the success callback goes to saveLocation.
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
            c_2.a(activity).s(
                100,
                ProviderListener())
                .h { location ->
                    saveLocation(activity, callBackRequest, location)
                }
                .e { exception ->
                    onLocationError(exception)
                }
                .b { task ->
                    onLocationResult(task)
                }
        }
    }

    /**
     * A null location is ignored. A missing locality or country is stored as "Unknown".
     */
    private fun saveLocation(
        activity: Activity, callBackRequest : LocationCallback,
        location: Location?
    ) {
        if (location != null) {
            var cityName: String? = ""
            var countryName: String? = ""
            val geo = Geocoder(activity)
            try {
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
                // The city name stays empty when geocoding throws or returns no address. In that
                // case a fresh location is requested instead.
                if (cityName!!.isNotEmpty()) {
                    // Stored with uid 1, the uid isDefaultLocationOrEmpty checks for.
                    WeatherFlow.getDatabase()!!.weatherDao().insert(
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

                    // Refreshes weather for every stored location, not only the one just inserted.
                    val locations = WeatherFlow.getDatabase()!!.weatherDao().getAll()
                    updateLocations(
                        activity,
                        callBackRequest,
                        true,
                        locations
                    )

                } else {
                    requestCurrentLocation(activity, callBackRequest)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * True when nothing is stored, when the first row has uid 1, or when the database read throws.
     */
    fun isDefaultLocationOrEmpty(): kotlin.Boolean {
        var temp = true
        try {
            val db = WeatherFlow.getDatabase()!!
            val locations = db.weatherDao().getAll()
            temp = locations.isNullOrEmpty() || WeatherFlow.getDatabase()!!.weatherDao().getAll()[0].uid == 1L
        } catch (ignore: Exception) {
        }
        return temp
    }

    private fun onLocationResult(it: k_2<*>) {

    }

    private fun onLocationError(it: Exception) {

    }

    class ProviderListener : a_2() {
        override fun a(listener: h_2): a_2 {
            return this@ProviderListener
        }
    }

    interface LocationCallback {

    }

    private fun updateLocations(
        activity: Activity, callBackRequest : LocationCallback,
        isCurrentLocation: Boolean,
        locations: List<LocationModel>?
    ) {
        // A null or empty list starts no loads.
        if (locations != null && !locations.isEmpty()) {
            for (location in locations) {
                WeatherLoader(location).updateWeather(
                    isCurrentLocation, activity,
                    WeatherUpdateCallback(location, activity)
                )
            }
        }
    }

    class WeatherUpdateCallback(
        var location: LocationModel, private var activity: Activity
    ) :
        WeatherLoader.Callback {

        /**
         * Only updates the in-memory model. A fresh load also triggers PermissionHelper.refresh.
         */
        override fun onCachedWeather(result: WeatherNew?) {
            location.apply {
                weather = result
            }
        }

        override fun onWeatherLoaded(result: WeatherNew?) {
            location.apply {
                weather = result
            }
            PermissionHelper.refresh(activity, true)
        }

    }
}
