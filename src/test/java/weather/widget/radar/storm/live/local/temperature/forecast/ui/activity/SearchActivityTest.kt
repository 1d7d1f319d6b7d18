/*
 * Opens SearchActivity through IntentNavigator.openSearch from a host activity and drives its
 * AutoCompleteTextView. Typed text fills the drop-down with lines of name, region and country.
 * Picking a line saves the place and finishes with RESULT_OK, while picking a name that is already
 * saved shows a toast and keeps the screen open. The tests also cover the clear button, the back
 * arrow and voice input. dao is looked up again on each access.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Filterable
import app.intent.IntentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import widgets.WidgetTestSupport
import java.time.Duration

/** The search screen as IntentNavigator.openSearch starts it, against the weather server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    @get:Rule
    val running = WidgetTestSupport.AppRule()
    private val dao get() = WeatherFlow.getDatabase().weatherDao

    /**
     * The voice flag is passed to openSearch. The host only records the intent, and the activity
     * is built from it.
     */
    private fun open(voice: Boolean = false): SearchActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        IntentNavigator.openSearch(host, View(host), 1, voice)
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
    }

    /**
     * Unlike the list on the manage screen, this needs no forced layout. It only pumps the main
     * looper, for at most 15 seconds, and returns quietly on timeout.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Types the text and waits for the drop-down; returns its lines. */
    private fun type(search: SearchActivity, text: String): List<String> {
        val input = search.findViewById<AutoCompleteTextView>(R.id.searchText)
        input.setText(text)
        await { (input.adapter?.count ?: 0) > 0 }
        // The count is read again after the wait, and each line is the adapter item's toString,
        // which is the string the drop-down shows.
        return (0 until (input.adapter?.count ?: 0)).map { input.adapter.getItem(it).toString() }
    }

    private fun pick(search: SearchActivity, position: Int) {
        search.findViewById<AutoCompleteTextView>(R.id.searchText).onItemClickListener.onItemClick(null, null, position, 0)
        // Stops on either outcome: finishing means the place was added, and a toast means it was
        // refused.
        await { search.isFinishing || ShadowToast.getLatestToast() != null }
    }

    @Test
    fun aPickedResultIsAddedAndReturnsOk() {
        val search = open()
        // "Par" yields the French result first, so picking 0 saves a place named Paris.
        assertEquals(listOf("Paris, Ile-de-France, FR", "Paris, Texas, US"), type(search, "Par"))
        pick(search, 0)
        assertTrue(search.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        assertEquals(listOf("Paris"), dao.allLocations.map { it.name })
    }

    @Test
    fun thePickedLineOfFilteredSuggestionsIsTheOneAdded() {
        val search = open()
        type(search, "Par")
        // The field filters the suggestions it shows as more is typed, before new results arrive.
        val input = search.findViewById<AutoCompleteTextView>(R.id.searchText)
        (input.adapter as Filterable).filter.filter("Paris, T")
        await { input.adapter.count == 1 }
        pick(search, 0)
        assertEquals(listOf("US"), dao.allLocations.map { it.country })
    }

    @Test
    fun clearButtonEmptiesTheField() {
        val search = open()
        type(search, "Par")
        // R.id.backImage clears the field, while R.id.imageView, used in backArrowReturnsCanceled,
        // closes the screen.
        search.findViewById<View>(R.id.backImage).performClick()
        assertEquals("", search.findViewById<AutoCompleteTextView>(R.id.searchText).text.toString())
    }

    @Test
    fun aSavedNameIsNotAddedAgain() {
        dao.insertLocations(LocationModel(0, "FR", "Paris", 48.8589, 2.32, false, "Ile-de-France"))
        val search = open()
        type(search, "Paris")
        // The pick at position 1 is refused with the already_added toast, the screen stays open
        // and the one saved row remains.
        pick(search, 1)
        assertEquals(context.getString(R.string.already_added), ShadowToast.getTextOfLatestToast())
        assertFalse(search.isFinishing)
        assertEquals(1, dao.allLocations.size)
    }

    @Test
    fun backArrowReturnsCanceled() {
        val search = open()
        search.findViewById<View>(R.id.imageView).performClick()
        await { search.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(search).resultCode)
        assertTrue(dao.allLocations.isEmpty())
    }

    @Test
    fun voiceStartsTheRecogniserAndSearchesWhatItHeard() {
        val search = open(voice = true)
        // 200 ms of fake time lets the screen start the recogniser. The recogniser is then
        // answered with "Berlin", which ends up searched as if typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val recognise = shadowOf(search).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognise.intent.action)
        shadowOf(search).receiveResult(recognise.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Berlin")))
        val input = search.findViewById<AutoCompleteTextView>(R.id.searchText)
        await { (input.adapter?.count ?: 0) > 0 }
        assertEquals("Berlin, Land Berlin, DE", input.adapter.getItem(0).toString())
    }
}
