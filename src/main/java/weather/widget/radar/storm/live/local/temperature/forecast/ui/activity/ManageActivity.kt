package weather.widget.radar.storm.live.local.temperature.forecast.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity
import weather.widget.radar.storm.live.local.temperature.forecast.ui.fragment.LocationManageFragment
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

/**
 * Hosts the saved places. A picked row goes back to the caller as its position under
 * "MAIN_ACTIVITY_LOCATION_POSITION"; a place added on the search screen reloads the list.
 */
class ManageActivity : GeoActivity(), LocationManageFragment.LocationPickedListener {

    private lateinit var fragment: LocationManageFragment

    override fun getContainerView(): View = findViewById(R.id.container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage)
        fragment = supportFragmentManager.findFragmentById(R.id.manage_fragment) as? LocationManageFragment
            ?: LocationManageFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.manage_fragment, it).commitNow()
            }
        fragment.setLocationPickedListener(this)
        fragment.setSearchCode(SEARCH_REQUEST_CODE, RESULT_OK)
    }

    override fun onLocationPicked(location: LocationModel?, position: Int) {
        setResult(RESULT_OK, Intent().putExtra("MAIN_ACTIVITY_LOCATION_POSITION", position))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SEARCH_REQUEST_CODE && resultCode == RESULT_OK) {
            fragment.showLocationInterstitial()
        }
    }

    companion object {
        const val SEARCH_REQUEST_CODE = 3
    }
}
