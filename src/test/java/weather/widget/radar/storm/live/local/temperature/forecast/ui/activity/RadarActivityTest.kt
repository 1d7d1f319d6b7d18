/*
 * Exercises RadarActivity on its map. setUp sets the weather API key property, switches the
 * default locale to Arabic, saves three places, deletes Berlin and puts the device fix at 40, -3.
 * open launches the activity with LocationId 3, and mapOf fetches the GoogleMap through
 * getMapAsync. The tests check the tile URLs for each layer, the camera target and zoom, that
 * location requests stop when there is no fix, and the permission flow behind locate-me. tearDown
 * undoes the locale, the property and Koin, because all three are global to the JVM.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.Spinner
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import java.time.Duration
import java.util.Locale

/**
 * The radar as the home screen and the forecast cards open it (extra "LocationId"), on the map
 * stand-in; the device reports a fix, and the camera goes to the saved place the extra names,
 * and on locate-me to the fix.
 */
@RunWith(RobolectricTestRunner::class)
class RadarActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Captured when the instance is constructed, before setUp changes the locale, so tearDown can
     * restore it.
     */
    private val defaultLocale = Locale.getDefault()

    @Before
    fun setUp() {
        System.setProperty("weather.api.key", "radar-key")
        // Arabic digits must not reach the tile URLs.
        Locale.setDefault(Locale("ar"))
        // Paris is saved after a place since deleted, so its uid (3) is not its position.
        val dao = WeatherFlow.getDatabase().weatherDao
        dao.insertLocations(
            LocationModel(0, "GB", "London", 51.5073, -0.1276, true, "England"),
            LocationModel(0, "DE", "Berlin", 52.517, 13.3889, false, "Land Berlin"),
            LocationModel(0, "FR", "Paris", 48.8589, 2.32, false, "Ile-de-France")
        )
        // At this point index 1 of getAllLocations is Berlin, because rows come back in insertion
        // order.
        dao.deleteLocation(dao.getAllLocations()[1])
        ForecastTestSupport.deviceAt(40.0, -3.0)
    }

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
        System.clearProperty("weather.api.key")
        org.koin.core.context.stopKoin()
    }

    /**
     * Runs main-looper tasks due within 100 ms of fake clock time without sleeping, which is
     * enough for the posted map callbacks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun open(): RadarActivity {
        val intent = Intent(app, RadarActivity::class.java).putExtra("LocationId", 3)
        return Robolectric.buildActivity(RadarActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun mapOf(radar: RadarActivity): GoogleMap {
        var map: GoogleMap? = null
        (radar.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        idle()
        // The callback sets map during idle. The !! fails if getMapAsync delivered nothing.
        return map!!
    }

    @Test
    fun layersTilesAndCameraOnTheChosenPlace() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val radar = open()
        val map = mapOf(radar)
        val overlay = map.tileOverlays.single()
        // For showTile(1, 2, 3) the path reads 3/1/2, so the third argument comes first. The
        // digits stay ASCII even though the locale is Arabic.
        assertEquals("http://tile.openweathermap.org/map/temp_new/3/1/2.png?appid=radar-key", overlay.showTile(1, 2, 3).toString())

        // Spinner index 3 switches the same overlay to the wind layer, which is why the overlay
        // taken earlier is queried again.
        radar.findViewById<Spinner>(R.id.layerSpinner).setSelection(3)
        idle()
        assertEquals("http://tile.openweathermap.org/map/wind_new/3/1/2.png?appid=radar-key", overlay.showTile(1, 2, 3).toString())

        // The camera is on Paris even though Paris is at list position 1, so LocationId 3 is
        // matched against the uid. The zoom is 10.
        assertEquals(48.8589, map.cameraPosition.target.latitude, 1e-9)
        assertEquals(2.32, map.cameraPosition.target.longitude, 1e-9)
        assertEquals(10f, map.cameraPosition.zoom)
    }

    @Test
    fun noFixStopsAskingForOne() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        // Clearing the last known location of every provider leaves no fix to report.
        locationManager.allProviders.forEach { shadowOf(locationManager).setLastKnownLocation(it, null) }
        mapOf(open())
        // Five minutes of fake time lets any delayed retries run. After that, no GPS request
        // should still be registered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty())
    }

    @Test
    fun locateMeAsksForPermissionThenCentres() {
        val radar = open()
        val map = mapOf(radar)
        // Without permission the camera stays at 0, 0 rather than moving to the fix.
        assertEquals(0.0, map.cameraPosition.target.latitude, 0.0)

        radar.findViewById<View>(R.id.locateCard).performClick()
        val request = shadowOf(radar).lastRequestedPermission
        // Both steps are needed. The shadow grant makes the activity's own permission check pass,
        // and the callback is delivered by hand because no dialog answers it.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        radar.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
        // 40.0 is the latitude given to deviceAt in setUp.
        assertEquals(40.0, map.cameraPosition.target.latitude, 1e-9)
    }
}
