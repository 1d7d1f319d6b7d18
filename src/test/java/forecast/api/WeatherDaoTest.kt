/*
 * Gets the weather DAO from WeatherFlow's database and takes the locations table through one round
 * of inserts, reads, updates and a delete. The global Koin context is stopped after the test.
 */
package forecast.api

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

@RunWith(RobolectricTestRunner::class)
class WeatherDaoTest {
    private val dao = WeatherFlow.getDatabase().weatherDao

    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
    }

    /** The locations table: insert, read all, read one, read the current row, update, delete. */
    @Test
    fun locationsTable() {
        dao.insertLocations(LocationModel(1, null, "Current location", null, null, true, ""))
        // Inserted with uid 0; the assertion below expects the stored row to get a uid greater
        // than 1.
        dao.insertLocations(LocationModel(0, "FR", "Paris", 48.85, 2.32, false, "Ile-de-France"))
        val paris = dao.allLocations.single { it.name == "Paris" }
        assertTrue(paris.uid > 1)
        assertEquals(paris, dao.getLocation(paris.uid))
        // Only the uid 1 row has true as its sixth argument, and it is the row currentLocation
        // returns.
        assertEquals("Current location", dao.currentLocation!!.name)

        // updateLocations returns the number of rows changed: 1 for the existing uid 1 and 0 for
        // uid 99, which was never inserted.
        assertEquals(1, dao.updateLocations(LocationModel(1, "GB", "London", 51.5, -0.12, true, "England")))
        assertEquals(LocationModel(1, "GB", "London", 51.5, -0.12, true, "England"), dao.currentLocation)
        assertEquals(0, dao.updateLocations(LocationModel(99, "GB", "Nowhere", 0.0, 0.0, false, "")))

        dao.deleteLocation(paris)
        assertNull(dao.getLocation(paris.uid))
        assertEquals(listOf(1L), dao.allLocations.map { it.uid })
    }
}
