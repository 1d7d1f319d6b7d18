/*
 * Hosts one settings fragment under a toolbar and two navigation buttons, and picks the fragment
 * from the launching intent's action. onCreate sets the layout first, then themes the screen from
 * the stored current weather, shows the premium button only when nothing is purchased, binds views
 * and listeners, and finally fills the list container. A back press pops the fragment back stack
 * before closing the activity. The weather button shows an interstitial before going back.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.settings.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.intent.IntentNavigator
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity
import weather.widget.radar.storm.live.local.temperature.forecast.settings.fragment.UnitSettingsFragment
import weather.widget.radar.storm.live.local.temperature.forecast.settings.fragment.WeatherUnitsFragment

class SettingsActivity : GeoActivity(), Toolbar.OnMenuItemClickListener {

    private lateinit var titleView: TextView

    override fun getContainerView(): View = findViewById(R.id.container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every findViewById call below, or those lookups find no views.
        setContentView(R.layout.activity_list_detail)

        applyInitialTheme()

        val premiumButton = findViewById<View>(R.id.nav_settings)
        if (WeatherFlow.purchaseService.isPurchased()) {
            // INVISIBLE hides the button but keeps its layout space, unlike GONE.
            premiumButton.visibility = View.INVISIBLE
        } else {
            premiumButton.visibility = View.VISIBLE
        }

        // bindViews must run before the title is set below, because titleView is lateinit and
        // throws if it is read first.
        bindViews()
        bindClickListeners()

        // "SHOW_UNIT" opens the units fragment. Any other action, including null, goes to
        // UnitSettingsFragment with that action passed through. Neither replace is added to the
        // back stack, so back from here closes the activity.
        if (intent.action == "SHOW_UNIT") {
            titleView.setText(R.string.units)
            supportFragmentManager.beginTransaction()
                .replace(R.id.list_fragment, WeatherUnitsFragment())
                .commit()
        } else {
            titleView.setText(R.string.settings)
            supportFragmentManager.beginTransaction()
                .replace(R.id.list_fragment, UnitSettingsFragment.newInstance(intent.action))
                .commit()
        }
    }

    private fun applyInitialTheme() {
        val database = WeatherFlow.getDatabase()
        // The theme comes from the current weather row with id 1L when it has a state id.
        // Otherwise it falls back to state 1 as day.
        if (database?.weatherDao?.getCurrent(1L)?.weatherStateId != null) {
            val currentStateId = WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1L)?.weatherStateId
            val isCurrentStateIdDay = WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1L)?.isWeatherStateIdDay
            applyWeatherState(currentStateId, isCurrentStateIdDay)
        } else {
            applyWeatherState(1, true)
        }
    }

    private fun bindViews() {
        titleView = findViewById(R.id.title)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.inflateMenu(R.menu.menu_settings)
        toolbar.setOnMenuItemClickListener(this)
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.nav_weather).setOnClickListener(this::onWeatherClick)
        findViewById<ImageView>(R.id.nav_settings).setOnClickListener(this::onPremiumClick)
    }

    private fun onWeatherClick(view: View) {
        // Back navigation runs inside the interstitial callback, so it happens only when that
        // callback is invoked.
        WeatherFlow.admobUtil.showInterstitial(this, 30) {
            onBackPressed()
        }
    }

    private fun onPremiumClick(view: View) {
        IntentNavigator.openPremium(this)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_about) {
            IntentNavigator.openAbout(this)
        }
        // Returns true for every item, so the click is marked handled even when it is not the
        // about entry.
        return true
    }

    override fun onBackPressed() {
        // Pops one fragment transaction while any exist, and only lets super finish the activity
        // once the back stack is empty.
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    companion object
}
