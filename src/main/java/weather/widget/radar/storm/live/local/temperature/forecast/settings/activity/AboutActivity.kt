package weather.widget.radar.storm.live.local.temperature.forecast.settings.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity

/** The app's name and version, opened from the settings menu. */
class AboutActivity : GeoActivity() {

    override fun getContainerView(): View = findViewById(R.id.container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.tvAboutVersion).text = getString(R.string.about_version, version)
        findViewById<View>(R.id.imgBackArrow).setOnClickListener { finish() }
    }
}
