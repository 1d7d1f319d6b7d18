/*
 * Lets the user pick one of six notification layouts, each previewed by a small and a large
 * preview fragment, and stores the choice through AppSettings as the widget position. Each row has
 * a button, a label and an icon. Position 0 is free, while positions 1 to 5 open the premium
 * screen unless a purchase is recorded. A choice is saved only while a location permission is
 * held; after that the rows are redrawn and PermissionHelper.syncNotificationAndWidgets runs. The
 * rows are drawn from the stored position by updateOptionViews and updateOptionIcons, which
 * onCreate runs after initViews and onResume runs again, so settings must be bound before either
 * of them.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.notifwidget

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.ads.nativead.NativeAdView

import app.intent.IntentNavigator
import app.intent.LocationFinder

import org.koin.androidx.viewmodel.ext.android.viewModel

import permission.PermissionHelper

import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.settings.LocationViewModel
import weather.widget.radar.storm.live.local.temperature.forecast.utils.MarqueeUtils

/**
 * Every row is tracked through numbered view fields, where the suffix n stands for position n - 1.
 * So btnSetWidget1, optionLabel1 and optionIcon1 together form position 0, and btnSetWidget6,
 * optionLabel6 and optionIcon6 form position 5.
 */
class NotificationWidgetActivity : GeoActivity() {
    /**
     * Holds the stored widget position that both row-drawing methods read. It is lateinit, so
     * calling either of them before initViews throws UninitializedPropertyAccessException.
     */
    private lateinit var settings: AppSettings
    /**
     * Set to INVISIBLE rather than GONE once a purchase is recorded, so it keeps its space in the
     * layout. Its visibility is set only in initViews.
     */
    private var premiumIcon: ImageView? = null

    /**
     * Each icon shows a check on the selected row, a lock on paid rows without a purchase, or
     * nothing at all.
     */
    var optionIcon1: ImageView? = null
    var optionIcon2: ImageView? = null
    var optionIcon3: ImageView? = null
    var optionIcon4: ImageView? = null
    var optionIcon5: ImageView? = null
    var optionIcon6: ImageView? = null

    /**
     * Resolved lazily through Koin on first access. Only its locationService is used, to start the
     * location request in requestLocationPermission.
     */
    val settingsViewModel by viewModel<LocationViewModel>()

    var btnSetWidget1: View? = null
    var btnSetWidget2: View? = null
    var btnSetWidget3: View? = null
    var btnSetWidget4: View? = null
    var btnSetWidget5: View? = null
    var btnSetWidget6: View? = null
    /**
     * Label text doubles as selection state: handleOptionClick compares it with
     * txt_current_location to detect the selected row.
     */
    var optionLabel1: TextView? = null
    var optionLabel2: TextView? = null
    var optionLabel3: TextView? = null
    var optionLabel4: TextView? = null
    var optionLabel5: TextView? = null
    var optionLabel6: TextView? = null

    /**
     * Only bound and given marquee scrolling; no other code here reads them.
     */
    private lateinit var title1: TextView
    private lateinit var title2: TextView
    private lateinit var title3: TextView
    private lateinit var title4: TextView
    private lateinit var title5: TextView
    private lateinit var title6: TextView

    var imgBackArrow: View? = null
    /**
     * Ties the call in requestLocationPermission to the check in onRequestPermissionsResult;
     * results arriving with any other request code are ignored.
     */
    private val LOCATION_REQUEST_CODE = 91

    private fun initViews() {
        // Reads the current weather row with id 1, querying getCurrent again for each of up to
        // three reads. A null database, DAO, row or state id falls back to the fixed arguments 1
        // and true. A present id with a null day flag still passes that null on.
        if (WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.weatherStateId != null) {
            applyWeatherState(
                WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.weatherStateId,
                WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.isWeatherStateIdDay
            )

        } else {
            applyWeatherState(1, true)
        }


        btnSetWidget1 = findViewById(R.id.btnSetWidget1)
        btnSetWidget2 = findViewById(R.id.btnSetWidget2)
        btnSetWidget3 = findViewById(R.id.btnSetWidget3)
        btnSetWidget4 = findViewById(R.id.btnSetWidget4)
        btnSetWidget5 = findViewById(R.id.btnSetWidget5)
        btnSetWidget6 = findViewById(R.id.btnSetWidget6)
        // This must be assigned before onCreate calls updateOptionViews and updateOptionIcons,
        // which both read widgetPosition.
        settings = AppSettings.get(this)

        optionLabel1 = findViewById(R.id.optionLabel1)
        optionLabel2 = findViewById(R.id.optionLabel2)
        optionLabel3 = findViewById(R.id.optionLabel3)
        optionLabel4 = findViewById(R.id.optionLabel4)
        optionLabel5 = findViewById(R.id.optionLabel5)
        optionLabel6 = findViewById(R.id.optionLabel6)

        title1 = findViewById(R.id.title1)
        MarqueeUtils.enableMarquee(title1)
        title2 = findViewById(R.id.title2)
        MarqueeUtils.enableMarquee(title2)
        title3 = findViewById(R.id.title3)
        MarqueeUtils.enableMarquee(title3)
        title4 = findViewById(R.id.title4)
        MarqueeUtils.enableMarquee(title4)
        title5 = findViewById(R.id.title5)
        MarqueeUtils.enableMarquee(title5)
        title6 = findViewById(R.id.title6)
        MarqueeUtils.enableMarquee(title6)

        optionIcon1 = findViewById(R.id.optionIcon1)
        optionIcon2 = findViewById(R.id.optionIcon2)
        optionIcon3 = findViewById(R.id.optionIcon3)
        optionIcon4 = findViewById(R.id.optionIcon4)
        optionIcon5 = findViewById(R.id.optionIcon5)
        optionIcon6 = findViewById(R.id.optionIcon6)



        imgBackArrow = findViewById(R.id.imgBackArrow)
        premiumIcon = findViewById(R.id.imgPremium)

        // Banner Ad


        val adsContainer = findViewById<FrameLayout>(R.id.adViewBanner)
        // The banner is loaded into its own container, apart from the three native ad slots below.
        WeatherFlow.admobUtil.loadBannerAd(adsContainer, this)

        // Each container holds its own view with id adView, so every lookup is scoped to its
        // container. A lookup on the activity would find only the first match.
        val adsMediumNative1 = findViewById<FrameLayout>(R.id.container_one_max)
        val adsMediumNative2 = findViewById<FrameLayout>(R.id.container_two_max)
        val adsMediumNative3 = findViewById<FrameLayout>(R.id.container_three_max)


        // Native Ad
        WeatherFlow.admobUtil.loadNativeAd(adsMediumNative1.findViewById<NativeAdView>(R.id.adView))
        WeatherFlow.admobUtil.loadNativeAd(adsMediumNative2.findViewById<NativeAdView>(R.id.adView))
        WeatherFlow.admobUtil.loadNativeAd(adsMediumNative3.findViewById<NativeAdView>(R.id.adView))


        // isPurchased is read once here, so the premium icon is not updated later in this
        // activity.
        if (WeatherFlow.purchaseService.isPurchased()) {
            premiumIcon!!.visibility = View.INVISIBLE
        } else {
            premiumIcon!!.visibility = View.VISIBLE
        }

        premiumIcon!!.setOnClickListener {
            IntentNavigator.openPremium(this)
        }
        // The label is read at click time, so handleOptionClick sees whatever updateOptionViews or
        // updateOptionIcons last wrote. Button n passes position n - 1.
        btnSetWidget1!!.setOnClickListener {
            handleOptionClick(0, optionLabel1!!.text.toString())
        }
        btnSetWidget2!!.setOnClickListener {
            handleOptionClick(1, optionLabel2!!.text.toString())
        }
        btnSetWidget3!!.setOnClickListener {
            handleOptionClick(2, optionLabel3!!.text.toString())
        }
        btnSetWidget4!!.setOnClickListener {
            handleOptionClick(3, optionLabel4!!.text.toString())
        }
        btnSetWidget5!!.setOnClickListener {
            handleOptionClick(4, optionLabel5!!.text.toString())
        }
        btnSetWidget6!!.setOnClickListener {
            handleOptionClick(5, optionLabel6!!.text.toString())
        }

        imgBackArrow!!.setOnClickListener {
            finish()
        }
        // Queues six pairs of previews, one small and one large for each position 0 to 5. replace
        // swaps out any fragment already in a container rather than adding on top of it.
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        fragmentTransaction.replace(R.id.bgAFragment1, SmallNotificationPreviewFragment(0))
        fragmentTransaction.replace(
            R.id.main_layout_fragment_b_one,
            LargeNotificationPreviewFragment(0)
        )
        fragmentTransaction.replace(R.id.bgAFragment2, SmallNotificationPreviewFragment(1))
        fragmentTransaction.replace(
            R.id.main_layout_fragment_b_two,
            LargeNotificationPreviewFragment(1)
        )
        fragmentTransaction.replace(R.id.bgAFragment3, SmallNotificationPreviewFragment(2))
        fragmentTransaction.replace(
            R.id.main_layout_fragment_b_three,
            LargeNotificationPreviewFragment(2)
        )
        fragmentTransaction.replace(R.id.bgAFragment4, SmallNotificationPreviewFragment(3))
        fragmentTransaction.replace(
            R.id.main_layout_fragment_b_four,
            LargeNotificationPreviewFragment(3)
        )
        fragmentTransaction.replace(R.id.bgAFragment5, SmallNotificationPreviewFragment(4))
        fragmentTransaction.replace(
            R.id.main_layout_fragment_b_five,
            LargeNotificationPreviewFragment(4)
        )

        fragmentTransaction.replace(R.id.bgAFragment6, SmallNotificationPreviewFragment(5))
        fragmentTransaction.replace(
            R.id.main_layout_fragment_b_six,
            LargeNotificationPreviewFragment(5)
        )
        // commit schedules the transaction, so the previews are attached after initViews returns
        // rather than during it.
        fragmentTransaction.commit()
    }

    /**
     * Example: without a purchase, tapping button 3 (position 2) opens the premium screen and
     * stores nothing. With a purchase, and for position 0 in either case, the tap goes on to
     * selectOption. The label check runs first, so tapping the selected row never opens the
     * premium screen.
     */
    private fun handleOptionClick(position: Int, label: String) {
        // The already selected option is not selected again
        if (label == getString(R.string.txt_current_location)) {
            return
        }

        // Only position 0 is free; every other position needs a recorded purchase.
        if (!WeatherFlow.purchaseService.isPurchased() && position != 0) {
            IntentNavigator.openPremium(this)
        } else {
            selectOption(position)
        }
    }

    /**
     * Below API 23 there are no runtime permissions, so the check passes. From API 23 up, either
     * fine or coarse location is enough, so a coarse-only grant still lets selectOption store the
     * position.
     */
    private fun hasLocationPermission(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Passes the request code on to locationService.getLastLocation. Its outcome is handled in
     * onRequestPermissionsResult only when it comes back with this code.
     */
    private fun requestLocationPermission(requestCode: Int) {
        settingsViewModel.locationService.getLastLocation(this, requestCode)
    }

    /**
     * The stored position changes whenever permission is held; the current location is requested
     * only when LocationFinder reports a default or empty location. Without permission the
     * selection and the rows stay as they were.
     * syncNotificationAndWidgets runs whenever permission is held, whether or not the position changed.
     */
    private fun selectOption(position: Int) {
        if (hasLocationPermission()) {
            // Stored before the rows are redrawn, because both updateOptionViews and
            // updateOptionIcons read the position back from settings.
            settings.setWidgetPosition(position)
            updateOptionViews()
            updateOptionIcons()
            if (LocationFinder.isDefaultLocationOrEmpty()) {
                // The callback object overrides no members, so nothing further happens here when a
                // location arrives.
                LocationFinder.requestCurrentLocation(this, object : LocationFinder.LocationCallback {
                })
            }
            // The flag is passed as true on this path, the same as in onRequestPermissionsResult.
            PermissionHelper.syncNotificationAndWidgets(this, true)
        } else {
            // The tapped position is not remembered. After a grant, the user has to tap the row
            // again for it to be stored.
            requestLocationPermission(LOCATION_REQUEST_CODE)
        }
    }

    /**
     * Resets every row except the selected one, calling getWidgetPosition again for each of the
     * six values. Example: with position 2 and no purchase, row 0 loses its icon, rows 1, 3, 4 and
     * 5 get the lock icon, and row 2 is left to updateOptionViews. If the stored position is
     * outside 0 to 5, all six rows are reset.
     */
    private fun updateOptionIcons() {
        listOf(
            0,
            1,
            2,
            3,
            4,
            5
        )  .filter { it != settings.getWidgetPosition() }  // Exclude the selected position
            .forEach { position ->
                when (position) {
                    // Position 0 is free, so it never shows a lock; it only loses its check icon.
                    0 -> {
                        optionLabel1!!.text = getString(R.string.txt_currentlocation_red)
                        optionIcon1!!.visibility = View.GONE
                    }

                    1 -> {
                        optionLabel2!!.text = getString(R.string.txt_currentlocation_red)
                        // Purchase state is read again for each row, so the lock icons follow it
                        // whenever the rows are redrawn.
                        if (WeatherFlow.purchaseService.isPurchased()) {
                            optionIcon2!!.visibility = View.GONE
                        } else {
                            optionIcon2!!.visibility = View.VISIBLE
                            optionIcon2!!.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_lock_white_2,
                                    null
                                )
                            )
                        }
                    }

                    2 -> {
                        optionLabel3!!.text = getString(R.string.txt_currentlocation_red)
                        if (WeatherFlow.purchaseService.isPurchased()) {
                            optionIcon3!!.visibility = View.GONE
                        } else {
                            optionIcon3!!.visibility = View.VISIBLE
                            optionIcon3!!.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_lock_white_2,
                                    null
                                )
                            )
                        }
                    }

                    3 -> {
                        optionLabel4!!.text = getString(R.string.txt_currentlocation_red)
                        if (WeatherFlow.purchaseService.isPurchased()) {
                            optionIcon4!!.visibility = View.GONE
                        } else {
                            optionIcon4!!.visibility = View.VISIBLE
                            optionIcon4!!.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_lock_white_2,
                                    null
                                )
                            )
                        }
                    }

                    4 -> {
                        optionLabel5!!.text = getString(R.string.txt_currentlocation_red)
                        if (WeatherFlow.purchaseService.isPurchased()) {
                            optionIcon5!!.visibility = View.GONE
                        } else {
                            optionIcon5!!.visibility = View.VISIBLE
                            optionIcon5!!.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_lock_white_2,
                                    null
                                )
                            )
                        }
                    }

                    5 -> {
                        optionLabel6!!.text = getString(R.string.txt_currentlocation_red)
                        if (WeatherFlow.purchaseService.isPurchased()) {
                            optionIcon6!!.visibility = View.GONE
                        } else {
                            optionIcon6!!.visibility = View.VISIBLE
                            optionIcon6!!.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_lock_white_2,
                                    null
                                )
                            )
                        }
                    }
                }
            }
    }

    /**
     * Marks only the selected row, giving it the txt_current_location label and a visible check
     * icon. handleOptionClick compares against that same string to ignore taps on this row. A
     * position outside 0 to 5 matches no branch, so no row is marked.
     */
    private fun updateOptionViews() {
        when (settings.getWidgetPosition()) {
            0 -> {
                optionLabel1!!.text = getString(R.string.txt_current_location)
                optionIcon1!!.visibility = View.VISIBLE
                optionIcon1!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.check, null))
            }
            1 -> {
                optionLabel2!!.text = getString(R.string.txt_current_location)
                optionIcon2!!.visibility = View.VISIBLE
                optionIcon2!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.check, null))
            }
            2 -> {
                optionLabel3!!.text = getString(R.string.txt_current_location)
                optionIcon3!!.visibility = View.VISIBLE
                optionIcon3!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.check, null))
            }
            3 -> {
                optionLabel4!!.text = getString(R.string.txt_current_location)
                optionIcon4!!.visibility = View.VISIBLE
                optionIcon4!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.check, null))
            }
            4 -> {
                optionLabel5!!.text = getString(R.string.txt_current_location)
                optionIcon5!!.visibility = View.VISIBLE
                optionIcon5!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.check, null))
            }
            5 -> {
                optionLabel6!!.text = getString(R.string.txt_current_location)
                optionIcon6!!.visibility = View.VISIBLE
                optionIcon6!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.check, null))
            }
        }
    }



    /**
     * Supplies GeoActivity with the root view from the layout set in onCreate.
     */
    override fun getContainerView(): View = findViewById(R.id.container)

    /**
     * Marks the row named by the position extra, and a missing extra reads as 0. Unlike
     * updateOptionViews, it sets only the label and drawable, leaving icon visibility and the
     * other rows unchanged. Values outside 0 to 5 change nothing.
     */
    private var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val widgetNumber = intent.getIntExtra("position", 0)
            when (widgetNumber) {
                0 -> {
                    optionLabel1!!.text = resources.getString(R.string.txt_current_location)
                    optionIcon1!!.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.check,
                            null
                        )
                    )
                }
                1 -> {
                    optionLabel2!!.text = resources.getString(R.string.txt_current_location)
                    optionIcon2!!.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.check,
                            null
                        )
                    )
                }
                2 -> {
                    optionLabel3!!.text = resources.getString(R.string.txt_current_location)
                    optionIcon3!!.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.check,
                            null
                        )
                    )
                }
                3 -> {
                    optionLabel4!!.text = resources.getString(R.string.txt_current_location)
                    optionIcon4!!.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.check,
                            null
                        )
                    )
                }
                4 -> {
                    optionLabel5!!.text = resources.getString(R.string.txt_current_location)
                    optionIcon5!!.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.check,
                            null
                        )
                    )
                }
                5 -> {
                    optionLabel6!!.text = resources.getString(R.string.txt_current_location)
                    optionIcon6!!.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.check,
                            null
                        )
                    )
                }
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, since every findViewById call there looks in
        // it.
        setContentView(R.layout.activity_notification_widget)
        initViews()
        // Drawn after initViews because both methods need settings and the bound row views.
        updateOptionViews()
        updateOptionIcons()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A cancelled request yields an empty grantResults and is skipped, and only the first
        // result is checked. selectOption stored nothing while permission was missing, so the sync
        // here works from the position already stored.
        if (requestCode == LOCATION_REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A grant that leaves only coarse location available does not reach syncNotificationAndWidgets
            // from this callback.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                PermissionHelper.syncNotificationAndWidgets(this, true)
            }
        }
    }

    override fun onResume() {
        // Rows are redrawn before super.onResume, so the lock icons pick up any change in purchase
        // state on return to this screen. The premium icon's visibility is not refreshed here.
        updateOptionViews()
        updateOptionIcons()
        super.onResume()

    }
}
