/*
 * Tests the settings screen built from an intent whose action picks the page. No action gives the
 * full settings list, while SHOW_UNIT gives only the units page. Tests tap cards and radio
 * buttons, then read back both AppSettings and the shown text, and some go on to open MainActivity
 * to check that the forecast cards follow the chosen unit. Before each test the cached settings
 * are dropped. tearDown stops the weather server that savedPlace may start, restores the default
 * locale changed by the language test, and stops Koin. open replaces the controller each time it
 * is called, so activity always refers to the most recently opened screen.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.settings.activity

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.pressure.DistanceUnitDialog
import app.settings.pressure.LanguageDialogFragment
import app.settings.pressure.PrecipitationUnitDialog
import app.settings.pressure.PressureUnitDialog
import app.settings.pressure.SpeedUnitDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.appearance.Language
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.DistanceUnit
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.PrecipitationUnit
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.PressureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.SpeedUnit
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.TemperatureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.main.ForecastTestSupport
import weather.widget.radar.storm.live.local.temperature.forecast.main.MainActivity
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.settings.fragment.UnitSettingsFragment
import weather.widget.radar.storm.live.local.temperature.forecast.settings.fragment.WeatherUnitsFragment
import weather.widget.radar.storm.live.local.temperature.forecast.splash.HomeActivity
import weather.widget.radar.storm.live.local.temperature.forecast.utils.TimeUtils
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.Current
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import weatherserver.WeatherServer
import java.util.Locale
import kotlin.math.roundToInt

/** The settings screen as the home drawer opens it (IntentNavigator.openSettings), and its sheets. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so after dropSettings each read builds AppSettings on the current test's
     * application.
     */
    private val settings get() = AppSettings.get(context)
    /**
     * Captured when the test instance is built, before any test changes the default locale, so
     * tearDown can put it back.
     */
    private val defaultLocale = Locale.getDefault()
    private lateinit var controller: ActivityController<SettingsActivity>
    private val activity get() = controller.get()

    @Before
    fun forgetSettings() {
        // AppSettings keeps the context it was first built with; each test has a new application.
        ForecastTestSupport.dropSettings()
    }

    @After
    fun tearDown() {
        // Null unless the test called savedPlace.
        server?.stop()
        Locale.setDefault(defaultLocale)
        org.koin.core.context.stopKoin()
    }

    /**
     * A new controller on each call; a null action is left unset on the intent, which gives the
     * full settings page instead of the units page.
     */
    private fun open(action: String? = null): SettingsActivity {
        controller = Robolectric.buildActivity(SettingsActivity::class.java, Intent(context, SettingsActivity::class.java).setAction(action)).setup()
        // Runs work the screen posted to the main looper during setup, so fragments and texts are
        // in place before the test reads them.
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private var server: WeatherServer? = null

    /** A saved place with its weather from the weather server stand-in; returns its current weather. */
    private fun savedPlace(): Current {
        server = ForecastTestSupport.startServer()
        val paris = ForecastTestSupport.savePlace(LocationModel(1, "FR", "Paris", 48.8589, 2.32, true, ""))
        return ForecastTestSupport.dao.getCurrent(paris.uid)!!
    }

    /** The forecast page's header card, or its last card (the details). */
    private fun forecastHeader(last: Boolean = false): View {
        // The forecast list fills in asynchronously and only binds view holders for laid-out
        // positions. So each pass scrolls to the wanted position and looks for its holder until
        // one exists. With 5 items and last set, the position is 4; with no adapter yet it falls
        // back to (1) - 1, which is 0.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        var card: View? = null
        ForecastTestSupport.idleUntil {
            val list = main.findViewById<RecyclerView>(R.id.card_view_recycler_view)
            val position = if (last) (list?.adapter?.itemCount ?: 1) - 1 else 0
            list?.scrollToPosition(position)
            card = list?.findViewHolderForAdapterPosition(position)?.itemView
            card != null
        }
        return card!!
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Taps a card, then the sheet's button; returns the sheet. */
    private inline fun <reified T : DialogFragment> pick(card: Int, button: Int): T {
        activity.findViewById<View>(card).performClick()
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
        sheet.requireView().findViewById<View>(button).performClick()
        idle()
        return sheet
    }

    @Test
    fun opensUnitsAndLanguageWithoutActionAndUnitsOnlyWithShowUnit() {
        open()
        // Without an action the list container holds UnitSettingsFragment, titled with the
        // settings string, and the bottom navigation is shown.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.list_fragment) is UnitSettingsFragment)
        assertEquals(context.getString(R.string.settings), text(R.id.title))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nav_settings).visibility)

        open("SHOW_UNIT")
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.list_fragment) is WeatherUnitsFragment)
        assertEquals(context.getString(R.string.units), text(R.id.title))
    }

    @Test
    fun aboutItemOpensAboutAndWeatherButtonLeaves() {
        open()
        // Runs the toolbar menu's handler for the about item without opening the menu on screen.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_about, 0)
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        activity.findViewById<View>(R.id.nav_weather).performClick()
        idle()
        // The weather button finishes settings instead of starting a screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backPopsThePushedFragmentFirst() {
        open()
        // A fragment pushed onto the back stack makes the first back press pop it, so the activity
        // stays open and UnitSettingsFragment returns.
        activity.supportFragmentManager.beginTransaction().replace(R.id.list_fragment, WeatherUnitsFragment()).addToBackStack(null).commit()
        idle()
        activity.onBackPressed()
        idle()
        assertFalse(activity.isFinishing)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.list_fragment) is UnitSettingsFragment)
    }

    @Test
    fun fahrenheitIsStoredAndTheForecastHeaderFollows() {
        // Saves a place with weather before the screen opens, so the forecast page has a header to
        // read.
        val current = savedPlace()
        open()
        activity.findViewById<RadioButton>(R.id.rbF).performClick()
        assertEquals(TemperatureUnit.F, settings.getTemperatureUnit())
        val header = forecastHeader()
        // The expected text truncates the Celsius temperature before converting. For example, 20.7
        // becomes 20, then 20 * 9 / 5.0 + 32 = 68.0, which rounds to "68".
        assertEquals((current.temp!!.toInt() * 9 / 5.0 + 32).roundToInt().toString(), header.findViewById<TextView>(R.id.tvTemp).text.toString())
        assertEquals("°F", header.findViewById<TextView>(R.id.tvUnit).text.toString())
        // The same conversion through the unit itself: 20 °C gives "68°".
        assertEquals("68°", settings.getTemperatureUnit().getShortTemperatureText(context, 20))
    }

    @Test
    fun twelveHourClockIsStoredAndTimesFollow() {
        open("SHOW_UNIT")
        // The argument is seconds since midnight: 13 * 3600 + 5 * 60 = 47100, shown as "13:05" on
        // the default 24-hour clock.
        assertEquals("13:05", TimeUtils.formatTimeOfDay(context, 13 * 3600 + 5 * 60))
        activity.findViewById<RadioButton>(R.id.rb12).performClick()
        assertTrue(settings.isTwelveHourClock())
        // The 12-hour form keeps the leading zero: "01:05 PM".
        assertEquals("01:05 PM", TimeUtils.formatTimeOfDay(context, 13 * 3600 + 5 * 60))
        // Auto refresh is a setting of its own, and the settings screen opens on the chosen clock.
        settings.setAutoRefresh(true)
        // Turning auto refresh on leaves the 12-hour choice as it was.
        assertTrue(settings.isAutoRefresh() && settings.isTwelveHourClock())
        // A fresh screen reads the stored clock, so the 12-hour button opens checked.
        open()
        assertTrue(activity.findViewById<RadioButton>(R.id.rb12).isChecked)
    }

    @Test
    fun eachUnitSheetStoresItsChoiceAndShowsItOnItsCard() {
        val current = savedPlace()
        open()
        // pick returns the sheet, and isAdded is false because choosing a unit closes it; rb4 in
        // the speed sheet is mph.
        assertFalse(pick<SpeedUnitDialog>(R.id.cvWindSpeed, R.id.rb4).isAdded)
        assertEquals(SpeedUnit.MPH, settings.getSpeedUnit())
        assertEquals("mph", text(R.id.tvWindSpeedValue))
        // 10 m/s * 2.236936 = 22.36936, shown with one decimal as "22.4 mph".
        assertEquals("22.4 mph", settings.getSpeedUnit().getSpeedText(context, 10f))
        // The header formats with one decimal in the default locale, so the expectation uses
        // String.format the same way.
        assertEquals(String.format("%.1f mph", current.windSpeed * 2.236936), forecastHeader().findViewById<TextView>(R.id.tvWindSpeed).text.toString())
        val details = forecastHeader(last = true)
        // The details card truncates instead: 4.5 m/s gives 10.066 mph, shown as "10", with the
        // unit in a separate view.
        assertEquals((current.windSpeed * 2.236936f).toInt().toString(), details.findViewById<TextView>(R.id.windSpeed).text.toString())
        assertEquals("mph", details.findViewById<TextView>(R.id.msSpeed).text.toString())

        pick<PressureUnitDialog>(R.id.cvPressure, R.id.rb2)
        assertEquals(PressureUnit.KPA, settings.getPressureUnit())
        assertEquals("kPa", text(R.id.tvPressureValue))

        pick<PrecipitationUnitDialog>(R.id.cvPrecipitation, R.id.rb2)
        assertEquals(PrecipitationUnit.IN, settings.getPrecipitationUnit())
        assertEquals("in", text(R.id.tvPrecipitationValue))
        // 25.4 mm is exactly one inch, shown with one decimal as "1.0 in".
        assertEquals("1.0 in", settings.getPrecipitationUnit().getPrecipitationText(context, 25.4f))

        pick<DistanceUnitDialog>(R.id.cvVisibility, R.id.rb3)
        assertEquals(DistanceUnit.MI, settings.getDistanceUnit())
        assertEquals("mi", text(R.id.tvVisibilityValue))
        // After all four picks, no dialog fragment remains attached to the activity.
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogFragment })
    }

    @Test
    fun cancelClosesASheetAndStoresNothing() {
        open("SHOW_UNIT")
        // Cancel is the sheet's tvCancel; the sheet must close just as it does after a choice.
        val sheet = pick<SpeedUnitDialog>(R.id.cvWindSpeed, R.id.tvCancel)
        assertFalse(sheet.isAdded)
        // The speed key is absent from the default preferences, so cancelling wrote nothing at
        // all, not even the default.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains(context.getString(R.string.pref_key_speed_unit)))
        // The card keeps the default unit, m/s.
        assertEquals("m/s", text(R.id.tvWindSpeedValue))
    }

    @Test
    fun languageIsStoredShownAppliedAndTheScreensReload() {
        open()
        // With no language stored, the card reads the follow-system text.
        assertEquals("Follow system", text(R.id.tvLanguageDesc))
        // rb8 in the language sheet is French.
        pick<LanguageDialogFragment>(R.id.viewLanguage, R.id.rb8)
        assertEquals(Language.FRENCH, settings.getLanguage())
        assertEquals("Français", text(R.id.tvLanguageDesc))
        // Choosing a language also changes the JVM's default locale, which tearDown restores.
        assertEquals("fr", Locale.getDefault().language)
        assertEquals("fr", settings.getLanguage().code)
        // The reload starts HomeActivity through the application rather than the settings
        // activity, so it is read from the application's shadow.
        val reload = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, reload.component?.className)
    }

    @Test
    fun emptyOrUnknownPreferencesGiveTheDefaults() {
        // An unknown stored value, "furlongs", must fall back to the default speed unit MPS
        // instead of failing.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.pref_key_speed_unit), "furlongs").commit()
        assertEquals(TemperatureUnit.C, settings.getTemperatureUnit())
        assertEquals(SpeedUnit.MPS, settings.getSpeedUnit())
        assertEquals(PressureUnit.MB, settings.getPressureUnit())
        assertEquals(PrecipitationUnit.MM, settings.getPrecipitationUnit())
        assertEquals(DistanceUnit.KM, settings.getDistanceUnit())
        assertEquals(Language.FOLLOW_SYSTEM, settings.getLanguage())
        assertFalse(settings.isTwelveHourClock())
        // Notifications, alerts and rain alerts default on; hourly alerts and the status-bar
        // temperature default off.
        assertTrue(settings.isNotificationEnabled() && settings.isAlertEnabled() && settings.isRainAlertEnabled())
        assertFalse(settings.isHourlyAlertEnabled() || settings.isTemperatureInStatusBar())
        // Other defaults are widget position 0, a day start of "07:00", and the app's own package
        // name as the package id.
        assertEquals(0, settings.getWidgetPosition())
        assertEquals("07:00", settings.getDayStartTime())
        assertEquals(context.packageName, settings.getPackageId())
    }
}
