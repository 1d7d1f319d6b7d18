package weather.widget.radar.storm.live.local.temperature.forecast.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.location.PendingIntentFactory
import com.google.android.material.tabs.TabLayout
import forecastlist.ForecastAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport.allowLocation
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport.app
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport.dao
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport.deviceAt
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport.idleUntil
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport.savePlace
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport.screenOf
import weather.widget.radar.storm.live.local.temperature.forecast.splash.HomeActivity
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.ManageActivity
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.RadarActivity
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.SearchActivity
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import widgets.WidgetTestSupport
import java.time.Duration
import java.util.Locale
import java.util.TimeZone

/** The forecast pages, opened as home opens them, over places whose weather comes from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeocoderShadow::class])
class MainActivityTest {
    @get:Rule
    val running = WidgetTestSupport.AppRule()

    @Before
    fun setUp() {
        GeocoderShadow.addresses = emptyList()
    }

    private fun paris(country: String? = "FR") = savePlace(LocationModel(1, country, "Paris", 48.8589, 2.32, true, ""))
    private fun tokyo(country: String? = "JP") = savePlace(LocationModel(0, country, "Tokyo", 35.6828, 139.7595, false, ""))

    /** Row 1 as home seeds it: the placeholder that waits for the device's location. */
    private fun placeholder() = dao.insertLocations(LocationModel(1, null, app.getString(R.string.str_current_location), null, null, true, ""))

    private fun open(position: Int = 0): MainActivity {
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("MAIN_ACTIVITY_LOCATION_POSITION", position)
        ).setup().get()
        idleUntil { activity.title().text.isNotEmpty() }
        return activity
    }

    private fun MainActivity.title() = findViewById<TextView>(R.id.title)
    private fun MainActivity.pager() = findViewById<ViewPager2>(R.id.card_view)

    /** The first page's card at this position, scrolled into view. */
    private fun MainActivity.card(position: Int): View {
        val list = pager().findViewById<RecyclerView>(R.id.card_view_recycler_view)
        list.scrollToPosition(position)
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The pages opened over the placeholder with the permission granted, the device at lat/lon, the Geocoder answering with these addresses; waits for row 1's weather. */
    private fun locateAt(lat: Double, lon: Double, vararg addresses: Address): MainActivity {
        placeholder()
        allowLocation()
        GeocoderShadow.addresses = addresses.toList()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        deviceAt(lat, lon)
        idleUntil { dao.getCurrent(1L) != null }
        return activity
    }

    private fun pull(activity: MainActivity) {
        val swipe = activity.findViewById<ViewGroup>(R.id.swipe_to_refresh_profile)
        val x = swipe.width / 2f
        val time = SystemClock.uptimeMillis()
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10f, 0))
        for (y in 20..600 step 20) swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y.toFloat(), 0))
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, x, 600f, 0))
        // The spinner's settling animation hands the pull on to the listener when it ends, which
        // happens as the screen draws; here its end is called as the drawing would.
        val spinner = (0 until swipe.childCount).map { swipe.getChildAt(it) }.single { it.javaClass.simpleName == "CircleImageView" }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    /** A page per saved place titled "name, country", tabs, the place's clock, the head buttons, pull to refresh. */
    @Test
    fun pagesShowEachSavedPlace() {
        paris()
        tokyo()
        val activity = open()
        assertEquals("Paris, FR", activity.title().text.toString())
        assertEquals(2, activity.findViewById<TabLayout>(R.id.tab_layout).tabCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.menu_button).visibility)

        activity.findViewById<View>(R.id.imageView).performClick()
        assertEquals(HomeActivity::class.java.name, screenOf(shadowOf(activity).nextStartedActivity))
        // The title opens the manage screen, whose answer selects a page; an answer without data changes nothing.
        activity.title().performClick()
        val manage = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ManageActivity::class.java.name, screenOf(manage.intent))
        assertEquals(2, manage.requestCode)
        shadowOf(activity).receiveResult(manage.intent, Activity.RESULT_OK, null)
        shadowOf(activity).receiveResult(manage.intent, Activity.RESULT_OK, Intent().putExtra("MAIN_ACTIVITY_LOCATION_POSITION", 1))
        idleUntil { activity.title().text.startsWith("Tokyo") }
        assertEquals(1, activity.pager().currentItem)
        assertEquals("Tokyo, JP", activity.title().text.toString())
        val tokyoClock = java.text.SimpleDateFormat("H:mm", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT+9") }
        idleUntil { activity.temperatureUnit.getDateRefresh(activity).endsWith(tokyoClock.format(java.util.Date())) }
        assertTrue(activity.temperatureUnit.getDateRefresh(activity).endsWith(tokyoClock.format(java.util.Date())))

        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh_profile)
        pull(activity)
        assertTrue(swipe.isRefreshing)
        idleUntil { !swipe.isRefreshing }
        assertFalse(swipe.isRefreshing)
        assertEquals("Tokyo, JP", activity.title().text.toString())
    }

    /** The cards of a page: header, today with its day tags, daily list, details with the radar button, ads for non-buyers. */
    @Test
    fun cardsShowThePlaceWeather() {
        val paris = paris()
        val activity = open()
        val list = activity.pager().findViewById<RecyclerView>(R.id.card_view_recycler_view)
        val adapter = list.adapter!!
        assertEquals(listOf(0, 1, 5, 2, 5, 4), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        fun card(position: Int) = activity.card(position)
        fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
        val current = dao.getCurrent(paris.uid)!!
        val unit = activity.temperatureUnit

        val header = card(0)
        assertEquals(unit.getTemperature(current.temp!!.toInt()).toString(), text(header, R.id.tvTemp))
        assertEquals("${current.humidity}%", text(header, R.id.tvHumidity))
        assertEquals(current.description!!.replaceFirstChar { it.titlecase() }, text(header, R.id.tvWeatherDescription))

        val today = card(1)
        val hours = today.findViewById<RecyclerView>(R.id.rvTodayForecast)
        assertEquals(8, hours.adapter!!.itemCount)
        val tags = today.findViewById<RecyclerView>(R.id.container_main_daily_trend_card_tagView)
        assertEquals(5, tags.adapter!!.itemCount)
        idleUntil { tags.findViewHolderForAdapterPosition(1) != null }
        tags.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val nextDay = dao.getDailyForecasts(paris.uid)[1]!!.time!!
        val dayOf = java.text.SimpleDateFormat("D", Locale.getDefault())
        val expected = dao.getHourlyForecasts(paris.uid).count { dayOf.format(java.util.Date(it!!.time!! * 1000L)) == dayOf.format(java.util.Date(nextDay * 1000L)) }
        assertEquals(expected, hours.adapter!!.itemCount)

        val daily = card(3)
        assertEquals(dao.getDailyForecasts(paris.uid).size, daily.findViewById<RecyclerView>(R.id.rvDailyForecast).adapter!!.itemCount)

        val details = card(5)
        assertEquals("${current.humidity}%", text(details, R.id.tvHumidityt))
        assertTrue(text(details, R.id.sunrise_time).matches(Regex("\\d{1,2}:\\d{2}.*")))
        details.findViewById<View>(R.id.viewRadar).performClick()
        val radar = shadowOf(activity).nextStartedActivity
        assertEquals(RadarActivity::class.java.name, screenOf(radar))
        assertEquals(1, radar.getIntExtra("LocationId", 0))
    }

    /** A card recycled while it waits to fade in, then bound again, fades in. */
    @Test
    fun recycledCardFadesIn() {
        paris()
        val list = open().pager().findViewById<RecyclerView>(R.id.card_view_recycler_view)
        val adapter = list.adapter as ForecastAdapter
        val card = adapter.createViewHolder(list, 2)
        adapter.bindViewHolder(card, 3)
        card.startAnimation(mutableListOf(null, null), true)
        adapter.onViewRecycled(card)
        adapter.bindViewHolder(card, 3)
        card.startAnimation(mutableListOf(), true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1f, card.itemView.alpha)
    }

    /** The header's and the details' clocks stop when a refresh replaces their cards, and with the pages when these close. */
    @Test
    fun cardClocksStop() {
        paris()
        fun clocks() = Thread.getAllStackTraces().keys.filter { it.name == "timer" && it.isAlive }.toSet()
        val before = clocks()
        val pages = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        idleUntil { pages.get().title().text.isNotEmpty() }
        pages.get().card(5)
        val first = clocks() - before
        pages.get().card(0)
        pull(pages.get())
        idleUntil { first.none { it.isAlive } }
        assertTrue(first.none { it.isAlive })
        pages.pause().stop().destroy()
        idleUntil { (clocks() - before).isEmpty() }
        assertEquals(emptySet<Thread>(), clocks() - before)
    }

    /** A forecast of fewer than eight hours: the first day tag shows the hours there are. */
    @Test
    fun fewHoursInTheForecast() {
        val paris = paris()
        val hours = dao.getHourlyForecasts(paris.uid)
        dao.deleteHourly(paris.uid)
        hours.take(6).forEach { dao.insertHourly(it!!) }
        val today = open().card(1)
        val tags = today.findViewById<RecyclerView>(R.id.container_main_daily_trend_card_tagView)
        idleUntil { tags.findViewHolderForAdapterPosition(0) != null }
        tags.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(6, today.findViewById<RecyclerView>(R.id.rvTodayForecast).adapter!!.itemCount)
    }

    /** Indoors, with no fix to be had, the details card asks for the device's place, then stops asking. */
    @Test
    fun noFixStopsAsking() {
        paris()
        allowLocation()
        open().card(5)
        val gps = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        idleUntil { gps.getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65))
        assertTrue(gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty())
    }

    /** With permission, one fix of the device, the Geocoder's names into row 1 and its weather fetched. */
    @Test
    fun currentLocationFillsRowOne() {
        val activity = locateAt(35.6828, 139.7595, Address(Locale.US).apply { locality = "Tokyo"; countryName = "Japan" })
        val row = dao.getCurrentLocation()!!
        assertEquals("Tokyo" to "Japan", row.name to row.country)
        assertEquals(35.6828, row.lat!!, 1e-6)
        assertEquals("Tokyo", dao.getCurrent(1L)!!.name)
        idleUntil { activity.title().text.isNotEmpty() }
        assertEquals("Tokyo, Japan", activity.title().text.toString())
    }

    /** Without a country the title is the name alone, on the current-location page and on the others. */
    @Test
    fun titleWithoutCountry() {
        paris(country = null)
        tokyo(country = null)
        val activity = open()
        assertEquals("Paris", activity.title().text.toString())
        activity.pager().setCurrentItem(1, false)
        idleUntil { activity.title().text.toString() != "Paris" }
        assertEquals("Tokyo", activity.title().text.toString())
    }

    /** Without the location permission the search screen opens instead. */
    @Test
    fun permissionDeniedOpensSearch() {
        placeholder()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        assertEquals(SearchActivity::class.java.name, screenOf(shadowOf(activity).nextStartedActivityForResult?.intent))
    }

    /** Opened before home has saved any place, as a widget's first tap can: the pages open and, without the permission, the search screen follows. */
    @Test
    fun firstStartWithNothingSaved() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        assertEquals(SearchActivity::class.java.name, screenOf(shadowOf(activity).nextStartedActivityForResult?.intent))
    }

    /** Saved places whose weather is not yet on their pages (row 1 still the placeholder): their lists stay hidden, with no cards. */
    @Test
    fun pagesWithoutWeatherStayHidden() {
        placeholder()
        savePlace(LocationModel(0, "FR", "Paris", 48.8589, 2.32, false, ""))
        tokyo()
        val pages = open().pager().getChildAt(0) as RecyclerView
        idleUntil { pages.findViewHolderForAdapterPosition(2) != null }
        for (page in 1..2) {
            val list = pages.findViewHolderForAdapterPosition(page)!!.itemView as RecyclerView
            assertEquals(View.GONE, list.visibility)
            assertEquals(null, list.adapter)
        }
    }

    /** A widget's tap in a new process: the implicit intent reaches the exported pages, which find the settings the application made. */
    @Test
    fun widgetTapStartsTheProcess() {
        paris()
        val tap = shadowOf(PendingIntentFactory.createActivityPendingIntent(app, dao.getCurrentLocation(), 0)).savedIntent
        assertTrue(app.packageManager.resolveActivity(tap, 0)!!.activityInfo.exported)
        org.koin.core.context.stopKoin()
        ForecastTestSupport.dropSettings()
        (app as WeatherFlow).onCreate()
        val activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        idleUntil { activity.title().text.isNotEmpty() }
        assertEquals("Paris, FR", activity.title().text.toString())
    }

    /** Closing the pages stops their clock, which would otherwise go on writing this place's time into the clock line. */
    @Test
    fun clockStopsWhenPagesClose() {
        paris()
        val pages = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val unit = pages.get().temperatureUnit
        idleUntil { pages.get().pager().findViewById<RecyclerView>(R.id.card_view_recycler_view).adapter != null }
        pages.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        unit.setDateRefresh("closed", app)
        // The clock ticks every 10 s.
        val end = System.currentTimeMillis() + 10500
        idleUntil { System.currentTimeMillis() > end }
        assertEquals("closed", unit.getDateRefresh(app))
    }

    /** A Geocoder with no address still stores the fix, as "Unknown", and fetches its weather. */
    @Test
    fun geocoderWithoutAddress() {
        locateAt(48.8589, 2.32)
        val row = dao.getCurrentLocation()!!
        assertEquals("Unknown" to "Unknown", row.name to row.country)
        assertEquals(2.32, row.lon!!, 1e-6)
        assertEquals("Paris", dao.getCurrent(1L)!!.name)
    }
}
