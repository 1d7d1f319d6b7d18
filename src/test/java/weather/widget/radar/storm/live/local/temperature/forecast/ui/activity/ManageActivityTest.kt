/*
 * Drives the saved-places screen through Robolectric. setUp saves four places, has a plain host
 * activity open the screen through IntentNavigator.openManageForResult, and builds ManageActivity
 * from the intent the host recorded. Each test first waits until all four rows are bound and show
 * a temperature. It then checks titles, the chosen unit, deleting in edit mode, the position
 * returned on a pick, or a place added through SearchActivity. await pumps the main looper and
 * forces a layout of the list on every pass, so row lookups only work after an await.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.ui.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intent.IntentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.TemperatureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import widgets.WidgetTestSupport

/**
 * The saved places as IntentNavigator.openManageForResult opens them, their weather from the
 * weather server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ManageActivityTest {
    @get:Rule
    val running = WidgetTestSupport.AppRule()
    private val dao get() = WeatherFlow.getDatabase().weatherDao
    private lateinit var manage: ManageActivity

    @Before
    fun setUp() {
        IntentNavigator.setEnabled(false)
        // Insertion order is the row order the tests expect: London, Paris, Berlin, Tokyo.
        // rowsShowTheChosenUnit reads Paris back as allLocations[1].
        dao.insertLocations(
            LocationModel(0, "GB", "London", 51.5073, -0.1276, true, "England"),
            LocationModel(0, "FR", "Paris", 48.8589, 2.32, false, "Ile-de-France"),
            LocationModel(0, "DE", "Berlin", 52.517, 13.3889, false, "Land Berlin"),
            LocationModel(0, "JP", "Tokyo", 35.6828, 139.7595, false, "")
        )
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Request code 2. The host only records the started intent, so ManageActivity is built
        // from exactly the intent openManageForResult made.
        IntentNavigator.openManageForResult(host, 2)
        manage = Robolectric.buildActivity(ManageActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
    }

    private val list get() = manage.findViewById<RecyclerView>(R.id.fragment_location_manage_recyclerView)

    private fun await(done: () -> Boolean) {
        // The cap is 15 seconds of wall-clock time, and a timeout returns quietly. A condition
        // that is never met therefore shows up as a failed assertion, or as a null dereference in
        // row, afterwards.
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The activity has no real window, so the list is measured and laid out by hand in a
            // 1080 by 4000 frame. Without this the adapter can report items while no view holders
            // exist.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            Thread.sleep(10)
        }
    }

    /**
     * The !! throws if the position has no bound view holder, so callers must await first.
     */
    private fun row(position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun text(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()

    /**
     * A row only counts as loaded once its temperature text ends with the degree sign, meaning its
     * weather has arrived and not just its name. For count 4, positions 0 to 3 must all pass.
     */
    private fun rowsLoaded(count: Int) = list.adapter?.itemCount == count &&
        (0 until count).all { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.temperatureView)?.text?.endsWith("°") == true }

    @Test
    fun savedPlacesShowWithTheirWeatherAndBackCloses() {
        await { rowsLoaded(4) }
        assertEquals("London", text(0, R.id.title))
        assertEquals(listOf("Paris", "Berlin", "Tokyo"), (1..3).map { text(it, R.id.title) })
        assertTrue(text(2, R.id.descriptionView).isNotEmpty())
        // Row 0 is London, the only place inserted with the true flag.
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.cursorIcon).visibility)

        manage.findViewById<View>(R.id.imgBackArrow).performClick()
        await { manage.isFinishing }
        assertTrue(manage.isFinishing)
    }

    @Test
    fun rowsShowTheChosenUnit() {
        await { rowsLoaded(4) }
        // The unit changes after the first load, and the activity is rebuilt from the same intent
        // so the new instance reads the setting when it is created.
        AppSettings.get(manage).setTemperatureUnit(TemperatureUnit.F)
        manage = Robolectric.buildActivity(ManageActivity::class.java, manage.intent).setup().get()
        await { rowsLoaded(4) }
        val paris = dao.allLocations[1]
        // The expected text comes from the same formatter, applied to the stored current
        // temperature of Paris after toInt. For example, a stored 12.7 is formatted as 12.
        assertEquals(TemperatureUnit.F.getShortTemperatureText(manage, dao.getCurrent(paris.uid)!!.temp!!.toInt()), text(1, R.id.temperatureView))
    }

    @Test
    fun deleteInEditModeRemovesTheRow() {
        await { rowsLoaded(4) }
        manage.findViewById<View>(R.id.editLoc).performClick()
        // After edit mode is toggled, the test waits for a delete button at position 2. The first
        // row's button must stay invisible.
        await { list.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<View>(R.id.deleteButton)?.visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, row(0).findViewById<View>(R.id.deleteButton).visibility)
        row(2).findViewById<View>(R.id.deleteButton).performClick()
        // The database already lacks Berlin right after the click, before any looper run. The list
        // then shrinks to three rows, with Tokyo moving to position 2.
        assertEquals(listOf("London", "Paris", "Tokyo"), dao.allLocations.map { it.name })
        await { rowsLoaded(3) }
        assertEquals("Tokyo", text(2, R.id.title))
    }

    @Test
    fun pickingARowReturnsItsPosition() {
        await { rowsLoaded(4) }
        row(2).findViewById<View>(R.id.itemContainer).performClick()
        await { manage.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(manage).resultCode)
        // The extra holds the adapter position, 2 for Berlin. The default of 0 would only match a
        // pick of the first row.
        assertEquals(2, shadowOf(manage).resultIntent.getIntExtra("MAIN_ACTIVITY_LOCATION_POSITION", 0))
    }

    @Test
    fun aPlaceAddedOnTheSearchScreenAppears() {
        await { rowsLoaded(4) }
        manage.findViewById<View>(R.id.fragment_location_manage_searchBar).performClick()
        // The search bar starts SearchActivity for a result. The test builds that activity itself
        // from the recorded intent.
        val opened = shadowOf(manage).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, opened.intent.component?.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, opened.intent).setup().get()
        val input = search.findViewById<AutoCompleteTextView>(R.id.searchText)
        input.setText("Madrid")
        await { (input.adapter?.count ?: 0) > 0 }
        // Calls the listener directly with null parent and view to pick the first suggestion.
        input.onItemClickListener.onItemClick(null, null, 0, 0)
        await { search.isFinishing }
        // Activities built separately are not linked, so the search screen's result code is handed
        // back to the manage screen by hand, with no data. The list must then show Madrid as its
        // fifth row.
        shadowOf(manage).receiveResult(opened.intent, shadowOf(search).resultCode, null)
        await { rowsLoaded(5) }
        assertEquals("Madrid", text(4, R.id.title))
    }
}
