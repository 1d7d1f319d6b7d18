/*
 * Drives the location service that the settings screen reaches through LocationViewModel, resolved
 * from Koin's global context on each access. One test grants the permission, seeds Robolectric's
 * last known GPS fix and a Geocoder answer, then waits until the rows in LocationDataDB show the
 * located city. The other test leaves the permission ungranted and checks that only a permission
 * request results. tearDown resets the static Geocoder answers and stops Koin, so the next test
 * starts without either.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.settings

import android.Manifest
import android.app.Application
import android.location.Address
import android.location.Location
import android.location.LocationManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport
import weather.widget.radar.storm.live.local.temperature.forecast.main.GeocoderShadow
import weather.widget.radar.storm.live.local.temperature.forecast.settings.activity.SettingsActivity
import java.util.Locale

/** The location service of Koin's settingsModule, as the screens reach it through LocationViewModel. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeocoderShadow::class])
class LocationServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // GeocoderShadow.addresses is static and outlives the test, so it is emptied for whichever
        // test runs next.
        GeocoderShadow.addresses = emptyList()
        // Koin's context is global and would otherwise still hold this test's objects when the
        // next test's application starts.
        org.koin.core.context.stopKoin()
    }

    /**
     * A getter, so each access resolves LocationViewModel from whatever Koin context is current at
     * that moment.
     */
    private val service get() = KoinContextHandler.get().get<LocationViewModel>().locationService

    /**
     * Reads LocationDataDB directly, one string per row as "id city loadState" ordered by id, such
     * as "0 Paris SUCCESS_TO_LOADING_GEOCODER". The sequence ends at the first failed moveToNext,
     * and use closes the cursor even if reading throws.
     */
    private fun rows(): List<String> {
        val cursor = WeatherFlow.getDatabase().openHelper.readableDatabase
            .query("SELECT id, city, loadState FROM LocationDataDB ORDER BY id")
        return cursor.use { c -> generateSequence { if (c.moveToNext()) "${c.getInt(0)} ${c.getString(1)} ${c.getString(2)}" else null }.toList() }
    }

    @Test
    fun withPermissionTheFixIsSavedWithItsCity() {
        // Grants the permission, so getLastLocation takes the located path rather than the request
        // path tested below.
        ForecastTestSupport.allowLocation()
        GeocoderShadow.addresses = listOf(Address(Locale.FRANCE).apply { locality = "Paris"; countryName = "France"; countryCode = "FR" })
        val manager = app.getSystemService(LocationManager::class.java)
        // The fix is given an explicit time; a Location built without one carries time 0.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.8589; longitude = 2.32; time = System.currentTimeMillis()
        })
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        // The lookup finishes asynchronously, so the rows are polled until both expected rows, ids
        // 0 and 1, hold Paris with the geocoder load state.
        service.getLastLocation(activity)
        val done = listOf("0 Paris SUCCESS_TO_LOADING_GEOCODER", "1 Paris SUCCESS_TO_LOADING_GEOCODER")
        ForecastTestSupport.idleUntil { rows() == done }
        // Checked again after the wait, so a mismatch fails showing both lists.
        assertEquals(done, rows())
    }

    @Test
    fun withoutPermissionItIsAskedFor() {
        // No permission is granted here, and Robolectric grants none by default.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        service.getLastLocation(activity)
        val asked = shadowOf(activity).lastRequestedPermission
        // The request carries code 102 and includes fine location, which is what the activity's
        // answer must be matched against.
        assertEquals(102, asked.requestCode)
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)
        // Nothing is written to the database while the permission is only being asked for.
        assertTrue(rows().isEmpty())
    }
}
