/*
 * Lets the user preview and pin home-screen weather widgets in six rows. Each row is a ViewPager2
 * over four sizes (large, medium, short medium, small) with a tab strip, a title, a status icon
 * and an add button. onCreate binds the views, loads ads and wires the clicks. The initPagerN
 * methods run again on every onResume and give each row a fresh WidgetPagerAdapter and a page
 * callback. That callback sets the title and marks the label added or tap_to_add from the matching
 * widget updater. A tap goes through onWidgetAddRequested, then pinWidget picks one of 24
 * providers from row and page and asks the launcher to pin it; the launcher's success broadcast
 * reaches widgetAddReceiver, so the label text is the state shared by the page callbacks, the
 * receiver and the add check.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import tb.FallbackDialog

import app.widget.LargeWidgetUpdater
import app.widget.MediumWidgetUpdater
import app.widget.ShortWidgetUpdater
import app.widget.SmallWidgetUpdater

import app.intent.IntentNavigator

import ub.LargeWidgetPreviewFragment
import ub.MediumWidgetPreviewFragment
import ub.ShortMediumWidgetPreviewFragment
import ub.SmallWidgetPreviewFragment

import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetLarge1Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetLarge2Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetLarge3Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetLarge4Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetLarge5Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetLarge6Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetMedium1Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetMedium2Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetMedium3Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetMedium4Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetMedium5Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetMedium6Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetShortMedium1Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetShortMedium2Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetShortMedium3Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetShortMedium4Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetShortMedium5Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetShortMedium6Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetSmall1Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetSmall2Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetSmall3Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetSmall4Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetSmall5Provider
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.provider.WidgetSmall6Provider
import weather.widget.radar.storm.live.local.temperature.forecast.utils.MarqueeUtils

/**
 * Row fields come in sets of six numbered 1 to 6, while the code passes rows around as zero-based
 * positions 0 to 5. Field number n goes with position n - 1 everywhere: click handlers, receiver,
 * pager adapters and pinWidget. Keep this offset when adding or moving a row.
 */
class DesktopWidgetActivity : GeoActivity() {
    /**
     * Each pager shows the four size pages of one row. Its currentItem (0 large, 1 medium, 2 short
     * medium, 3 small) is the index that pinWidget uses to pick a provider. The fields are filled
     * by findViewById in initViews and later dereferenced with !!, so a layout without one of
     * these ids fails on first use.
     */
    private var viewPager1: ViewPager2? = null
    private var viewPager2: ViewPager2? = null
    private var viewPager3: ViewPager2? = null
    private var viewPager4: ViewPager2? = null
    private var viewPager5: ViewPager2? = null
    private var viewPager6: ViewPager2? = null

    /**
     * Each tab strip is bound to the pager of the same number by a TabLayoutMediator built in
     * initPagerN. The mediator creates one tab per adapter page, which gives four per row.
     */
    private var tabLayout1: TabLayout? = null
    private var tabLayout2: TabLayout? = null
    private var tabLayout3: TabLayout? = null
    private var tabLayout4: TabLayout? = null
    private var tabLayout5: TabLayout? = null
    private var tabLayout6: TabLayout? = null

    /**
     * Each add button gets its click listener in initViews, and that listener forwards to the
     * onAddWidgetClickN of the same number.
     */
    var btnSetWidget1: View? = null
    var btnSetWidget2: View? = null
    var btnSetWidget3: View? = null
    var btnSetWidget4: View? = null
    var btnSetWidget5: View? = null
    var btnSetWidget6: View? = null

    /**
     * Status text per row. The page callbacks and widgetAddReceiver write R.string.added or
     * R.string.tap_to_add here. onWidgetAddRequested reads the text back to decide whether a tap
     * does anything, so this text acts as the row's added flag.
     */
    var tvLabel1: TextView? = null
    var tvLabel2: TextView? = null
    var tvLabel3: TextView? = null
    var tvLabel4: TextView? = null
    var tvLabel5: TextView? = null
    var tvLabel6: TextView? = null

    /**
     * Size names per row. They are lateinit, so initViews must bind them before any page callback
     * writes them; reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var title1: TextView
    private lateinit var title2: TextView
    private lateinit var title3: TextView
    private lateinit var title4: TextView
    private lateinit var title5: TextView
    private lateinit var title6: TextView

    /**
     * Status icon per row. It shows bg_status_active when the current page's widget is added. On
     * rows two to six, unpurchased users get nf_add_crown; otherwise the icon is set to GONE.
     */
    var ivStatus1: ImageView? = null
    var ivStatus2: ImageView? = null
    var ivStatus3: ImageView? = null
    var ivStatus4: ImageView? = null
    var ivStatus5: ImageView? = null
    var ivStatus6: ImageView? = null

    /**
     * Its click opens the tutorial screen through IntentNavigator.openTutorial.
     */
    private var ivSettings: ImageView? = null
    /**
     * Its click finishes the activity through onBackClick.
     */
    var imgBackArrow: View? = null
    /**
     * Set to INVISIBLE, which keeps its layout space, when the purchase service reports a
     * purchase, and to VISIBLE otherwise. Its click opens the premium screen.
     */
    private var ivRemoveAds: ImageView? = null

    /**
     * Broadcast intent built by pinWidget. Each pin request replaces it with a new add_widget
     * intent that carries that request's row position.
     */
    private var addWidgetIntent: Intent? = null
    /**
     * Supplies the supertype with the view whose id is container, taken from the layout that
     * onCreate sets.
     */
    override fun getContainerView(): View {
        return findViewById(R.id.container)
    }

    /**
     * The layout must be set before initViews runs, because every findViewById there searches it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_desktop_widget)
        initViews()
    }

    /**
     * Runs after onCreate on first start and again each time the activity returns to the
     * foreground. Each run rebuilds every row's adapter, tab mediator and page callback.
     */
    override fun onResume() {
        super.onResume()
        initPager1()
        initPager2()
        initPager3()
        initPager4()
        initPager5()
        initPager6()
    }

    private fun initViews() {
        // Local alias for the WeatherFlow object, which supplies the database, the ad helper and
        // the purchase service used below.
        val wf = WeatherFlow

        // Current weather record fetched with getCurrent(1). A missing database, a missing record
        // or a null state id all give null here, and null selects the fallback branch.
        val currentStateId = wf.getDatabase()?.weatherDao?.getCurrent(1)?.weatherStateId
        if (currentStateId != null)
            // The record is fetched again for the state id and for isWeatherStateIdDay; the first
            // fetch only chose the branch. With no stored record, the else branch calls
            // applyWeatherState(1, true) instead.
            applyWeatherState(wf.getDatabase()?.weatherDao?.getCurrent(1)?.weatherStateId, wf.getDatabase()?.weatherDao?.getCurrent(1)?.isWeatherStateIdDay)
        else
            applyWeatherState(1, true)

        // Binds the six row pagers. initPagerN and the click handlers use them with !!, so each id
        // has to exist in activity_desktop_widget.
        viewPager1 = findViewById(R.id.viewPager1)
        viewPager2 = findViewById(R.id.viewPager2)
        viewPager3 = findViewById(R.id.viewPager3)
        viewPager4 = findViewById(R.id.viewPager4)
        viewPager5 = findViewById(R.id.viewPager5)
        viewPager6 = findViewById(R.id.viewPager6)
        ivSettings = findViewById(R.id.btnSettings)

        tabLayout1 = findViewById(R.id.tabLayout1)
        tabLayout2 = findViewById(R.id.tabLayout2)
        tabLayout3 = findViewById(R.id.tabLayout3)
        tabLayout4 = findViewById(R.id.tabLayout4)
        tabLayout5 = findViewById(R.id.tabLayout5)
        tabLayout6 = findViewById(R.id.tabLayout6)

        btnSetWidget1 = findViewById(R.id.btnSetWidget1)
        btnSetWidget2 = findViewById(R.id.btnSetWidget2)
        btnSetWidget3 = findViewById(R.id.btnSetWidget3)
        btnSetWidget4 = findViewById(R.id.btnSetWidget4)
        btnSetWidget5 = findViewById(R.id.btnSetWidget5)
        btnSetWidget6 = findViewById(R.id.btnSetWidget6)

        tvLabel1 = findViewById(R.id.tvLabel1)
        tvLabel2 = findViewById(R.id.tvLabel2)
        tvLabel3 = findViewById(R.id.tvLabel3)
        tvLabel4 = findViewById(R.id.tvLabel4)
        tvLabel5 = findViewById(R.id.tvLabel5)
        tvLabel6 = findViewById(R.id.tvLabel6)

        // Binding the titles here satisfies the lateinit contract before initPagerN attaches the
        // callbacks that write them.
        title1 = findViewById(R.id.title1)
        title2 = findViewById(R.id.title2)
        title3 = findViewById(R.id.title3)
        title4 = findViewById(R.id.title4)
        title5 = findViewById(R.id.title5)
        title6 = findViewById(R.id.title6)

        // Each title goes through MarqueeUtils.enableMarquee once, at bind time. Later text
        // changes from the page callbacks land on these same views.
        MarqueeUtils.enableMarquee(title1)
        MarqueeUtils.enableMarquee(title2)
        MarqueeUtils.enableMarquee(title3)
        MarqueeUtils.enableMarquee(title4)
        MarqueeUtils.enableMarquee(title5)
        MarqueeUtils.enableMarquee(title6)

        ivStatus1 = findViewById(R.id.ivStatus1)
        ivStatus2 = findViewById(R.id.ivStatus2)
        ivStatus3 = findViewById(R.id.ivStatus3)
        ivStatus4 = findViewById(R.id.ivStatus4)
        ivStatus5 = findViewById(R.id.ivStatus5)
        ivStatus6 = findViewById(R.id.ivStatus6)

        imgBackArrow = findViewById(R.id.img_back_arrow)
        ivRemoveAds = findViewById(R.id.btnRemoveAds)

        // First build of all six pagers. onResume follows onCreate in the lifecycle and builds
        // them a second time on the first start.
        initPager1()
        initPager2()
        initPager3()
        initPager4()
        initPager5()
        initPager6()

        val adsContainer = findViewById<FrameLayout>(R.id.adaptiveBannerContainer)
        // Loads the banner ad and three native ads. admobUtil must be set before this screen
        // opens, or reading it throws.
        wf.admobUtil.loadBannerAd(adsContainer, this)

        // Each native container must hold a child with id adView. loadNativeAd receives that
        // child, not the container.
        val adsMediumNative1 = findViewById<FrameLayout>(R.id.adaptiveNativeAdsContainer)
        val adsMediumNative2 = findViewById<FrameLayout>(R.id.adaptiveNativeAdsContainer2)
        val adsMediumNative3 = findViewById<FrameLayout>(R.id.adaptiveNativeAdsContainer3)
        wf.admobUtil.loadNativeAd(adsMediumNative1.findViewById(R.id.adView))
        wf.admobUtil.loadNativeAd(adsMediumNative2.findViewById(R.id.adView))
        wf.admobUtil.loadNativeAd(adsMediumNative3.findViewById(R.id.adView))

        // purchaseService must be set before this screen opens, or the !! throws. This is the only
        // place the remove-ads button's visibility is set, so it shows the purchase state as of
        // onCreate.
        if (wf.purchaseService!!.isPurchased()) {
            ivRemoveAds!!.visibility = View.INVISIBLE
        } else {
            ivRemoveAds!!.visibility = View.VISIBLE
        }

        ivSettings!!.setOnClickListener {
            onSettingsClick(it)
        }

        ivRemoveAds!!.setOnClickListener {
            onRemoveAdsClick(it)
        }

        // Button n passes its zero-based row position n - 1 and the pager's current page through
        // onAddWidgetClickN.
        btnSetWidget1!!.setOnClickListener {
            onAddWidgetClick1(it)
        }

        btnSetWidget2!!.setOnClickListener {
            onAddWidgetClick2(it)
        }

        btnSetWidget3!!.setOnClickListener {
            onAddWidgetClick3(it)
        }

        btnSetWidget4!!.setOnClickListener {
            onAddWidgetClick4(it)
        }

        btnSetWidget5!!.setOnClickListener {
            onAddWidgetClick5(it)
        }

        btnSetWidget6!!.setOnClickListener {
            onAddWidgetClick6(it)
        }

        imgBackArrow!!.setOnClickListener {
            onBackClick(it)
        }
    }

    /**
     * Opens the tutorial screen, not a settings screen, whatever the button's id suggests.
     */
    private fun onSettingsClick(view: View) {
        IntentNavigator.openTutorial(this)
    }

    /**
     * Sends the user to the premium screen. onWidgetAddRequested uses the same call for locked
     * rows.
     */
    private fun onRemoveAdsClick(view: View) {
        IntentNavigator.openPremium(this)
    }

    /**
     * Row one is position 0, the one row that onWidgetAddRequested lets unpurchased users pin.
     * sectionIndex is the visible page, so a tap while page 2 is showing asks for the short medium
     * widget of row one.
     */
    private fun onAddWidgetClick1(view: View) {
        onWidgetAddRequested(
            position = 0,
            sectionIndex = viewPager1!!.currentItem,
            label = tvLabel1!!.text.toString()
        )
    }

    /**
     * Rows two to six follow the same pattern with positions 1 to 5. For these rows an unpurchased
     * user is sent to the premium screen instead of a pin request.
     */
    private fun onAddWidgetClick2(view: View) {
        onWidgetAddRequested(
            position = 1,
            sectionIndex = viewPager2!!.currentItem,
            label = tvLabel2!!.text.toString()
        )
    }

    /**
     * Row three, position 2. For example, page 3 here leads pinWidget to WidgetSmall3Provider.
     */
    private fun onAddWidgetClick3(view: View) {
        onWidgetAddRequested(
            position = 2,
            sectionIndex = viewPager3!!.currentItem,
            label = tvLabel3!!.text.toString()
        )
    }

    /**
     * Row four, position 3, paired with viewPager4 and tvLabel4.
     */
    private fun onAddWidgetClick4(view: View) {
        onWidgetAddRequested(
            position = 3,
            sectionIndex = viewPager4!!.currentItem,
            label = tvLabel4!!.text.toString()
        )
    }

    /**
     * Row five, position 4, paired with viewPager5 and tvLabel5.
     */
    private fun onAddWidgetClick5(view: View) {
        onWidgetAddRequested(
            position = 4,
            sectionIndex = viewPager5!!.currentItem,
            label = tvLabel5!!.text.toString()
        )
    }

    /**
     * Row six, position 5, paired with viewPager6 and tvLabel6.
     */
    private fun onAddWidgetClick6(view: View) {
        onWidgetAddRequested(
            position = 5,
            sectionIndex = viewPager6!!.currentItem,
            label = tvLabel6!!.text.toString()
        )
    }

    /**
     * Finishes without calling setResult, so a caller waiting for a result gets RESULT_CANCELED.
     * The no-pinning branch of pinWidget returns RESULT_OK instead.
     */
    private fun onBackClick(view: View) {
        finish()
    }

    // Marks the row whose widget was pinned as added
    private val widgetAddReceiver = object : BroadcastReceiver() {
        // A missing "position" extra counts as 0, so such a broadcast marks the first row. Values
        // outside 0..5 are ignored. The label, the status drawable and its visibility change here.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra("position", 0)) {
                0 -> {
                    // These are the same three changes as the added branch of the page callbacks,
                    // so a confirmed pin also blocks further taps through onWidgetAddRequested's
                    // label check. The whole row is marked, whatever page it is on. The next page
                    // selection on that row recomputes the state from the updater.
                    tvLabel1!!.text = getString(R.string.added)
                    ivStatus1!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                    ivStatus1!!.visibility = View.VISIBLE
                }
                1 -> {
                    tvLabel2!!.text = getString(R.string.added)
                    ivStatus2!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                    ivStatus2!!.visibility = View.VISIBLE
                }
                2 -> {
                    tvLabel3!!.text = getString(R.string.added)
                    ivStatus3!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                    ivStatus3!!.visibility = View.VISIBLE
                }
                3 -> {
                    tvLabel4!!.text = getString(R.string.added)
                    ivStatus4!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                    ivStatus4!!.visibility = View.VISIBLE
                }
                4 -> {
                    tvLabel5!!.text = getString(R.string.added)
                    ivStatus5!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                    ivStatus5!!.visibility = View.VISIBLE
                }
                5 -> {
                    tvLabel6!!.text = getString(R.string.added)
                    ivStatus6!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                    ivStatus6!!.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }

    /**
     * Applies three gates in order. A label that already reads added makes the tap do nothing. An
     * unpurchased user on any position other than 0 goes to the premium screen. Otherwise Android
     * 9 and later pin, and older versions get FallbackDialog. For example, an unpurchased user on
     * position 2, page 0 is sent to openPremium, while the same user on position 0, page 3 reaches
     * pinWidget(0, 3).
     */
    private fun onWidgetAddRequested(position: Int, sectionIndex: Int, label: String) {
        // Compares against the resolved R.string.added text, which is the same string that the
        // page callbacks and the receiver write into the label.
        if (label != getString(R.string.added)) {
            if (!WeatherFlow.purchaseService!!.isPurchased() && position != 0) {
                IntentNavigator.openPremium(this@DesktopWidgetActivity)
            } else {
                // Pinning is attempted only from API 28 (P). On this path the O check inside
                // pinWidget always holds, which leaves launcher support as the only open condition
                // there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    pinWidget(position, sectionIndex)
                } else {
                    // Constructs FallbackDialog with this activity; on these versions no pin
                    // request is made.
                    FallbackDialog(this)
                }
            }
        }
    }

    /**
     * Maps a row position and a page index to a widget provider. The index picks the size (0
     * Large, 1 Medium, 2 ShortMedium, 3 Small) and the provider number is position + 1. For
     * example, position 2 with index 3 gives WidgetSmall3Provider, and position 5 with index 0
     * gives WidgetLarge6Provider.
     */
    private fun pinWidget(position: Int, index: Int) {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        // Default that stays in place when position is outside 0 to 5 or index is outside 0 to 3,
        // so such input requests the first large widget.
        var widgetName = ComponentName(this, WidgetLarge1Provider::class.java)
        when (position) {
            0 -> {
                when (index) {
                    0 -> {
                        widgetName = ComponentName(this, WidgetLarge1Provider::class.java)
                    }
                    1 -> {
                        widgetName = ComponentName(this, WidgetMedium1Provider::class.java)
                    }
                    2 -> {
                        widgetName = ComponentName(this, WidgetShortMedium1Provider::class.java)
                    }
                    3 -> {
                        widgetName = ComponentName(this, WidgetSmall1Provider::class.java)
                    }
                }

            }
            1 -> {
                when (index) {
                    0 -> {
                        widgetName = ComponentName(this, WidgetLarge2Provider::class.java)
                    }
                    1 -> {
                        widgetName = ComponentName(this, WidgetMedium2Provider::class.java)
                    }
                    2 -> {
                        widgetName = ComponentName(this, WidgetShortMedium2Provider::class.java)
                    }
                    3 -> {
                        widgetName = ComponentName(this, WidgetSmall2Provider::class.java)
                    }
                }
            }
            2 -> {
                when (index) {
                    0 -> {
                        widgetName = ComponentName(this, WidgetLarge3Provider::class.java)
                    }
                    1 -> {
                        widgetName = ComponentName(this, WidgetMedium3Provider::class.java)
                    }
                    2 -> {
                        widgetName = ComponentName(this, WidgetShortMedium3Provider::class.java)
                    }
                    3 -> {
                        widgetName = ComponentName(this, WidgetSmall3Provider::class.java)
                    }
                }
            }
            3 -> {
                when (index) {
                    0 -> {
                        widgetName = ComponentName(this, WidgetLarge4Provider::class.java)
                    }
                    1 -> {
                        widgetName = ComponentName(this, WidgetMedium4Provider::class.java)
                    }
                    2 -> {
                        widgetName = ComponentName(this, WidgetShortMedium4Provider::class.java)
                    }
                    3 -> {
                        widgetName = ComponentName(this, WidgetSmall4Provider::class.java)
                    }
                }
            }
            4 -> {
                when (index) {
                    0 -> {
                        widgetName = ComponentName(this, WidgetLarge5Provider::class.java)
                    }
                    1 -> {
                        widgetName = ComponentName(this, WidgetMedium5Provider::class.java)
                    }
                    2 -> {
                        widgetName = ComponentName(this, WidgetShortMedium5Provider::class.java)
                    }
                    3 -> {
                        widgetName = ComponentName(this, WidgetSmall5Provider::class.java)
                    }
                }
            }
            5 -> {
                when (index) {
                    0 -> {
                        widgetName = ComponentName(this, WidgetLarge6Provider::class.java)
                    }
                    1 -> {
                        widgetName = ComponentName(this, WidgetMedium6Provider::class.java)
                    }
                    2 -> {
                        widgetName = ComponentName(this, WidgetShortMedium6Provider::class.java)
                    }
                    3 -> {
                        widgetName = ComponentName(this, WidgetSmall6Provider::class.java)
                    }
                }
            }
        }
        // requestPinAppWidget exists only from API 26 (O), and the launcher may still refuse
        // pinning, which isRequestPinAppWidgetSupported reports.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager.isRequestPinAppWidgetSupported) {
            // The receiver is registered just before the request, so it is listening when the
            // success broadcast arrives. RECEIVER_NOT_EXPORTED limits it to broadcasts sent with
            // this app's own identity. A PendingIntent created by this app carries that identity
            // even when the launcher fires it.
            registerReceiver(widgetAddReceiver, IntentFilter("add_widget"), RECEIVER_NOT_EXPORTED)
            // The action add_widget must match the IntentFilter registered above. The receiver
            // reads the position extra to choose which row to mark.
            addWidgetIntent = Intent("add_widget")
            addWidgetIntent!!.putExtra("position", position)
            // The row is the request code, so each row keeps a PendingIntent, and a position, of
            // its own until its pin is confirmed.
            val successCallback = PendingIntent.getBroadcast(this, position, addWidgetIntent!!, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // Passing null sends no extras with the pin request. The system sends successCallback
            // only once the widget is actually placed, so a declined or dismissed pin leaves the
            // row unchanged.
            appWidgetManager.requestPinAppWidget(widgetName, null, successCallback)
        } else {
            // Pinning unavailable: hand the widget id back to the host and close
            // The widget id comes from the intent that started this activity and is 0 when absent.
            // It goes back under EXTRA_APPWIDGET_ID with RESULT_OK, the result an app widget host
            // expects from a configuration activity.
            val extras = intent?.extras
            var appWidgetId = 0
            if (extras != null) {
                appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            }
            val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(RESULT_OK, resultValue)
            finish()
        }
    }

    /**
     * Builds row one: a fresh adapter with styleIndex 0, a mediator that creates its four tabs,
     * and a page callback. The callback updates title1, tvLabel1 and ivStatus1 from the updater
     * check that matches the selected size.
     */
    private fun initPager1() {
        viewPager1!!.adapter = WidgetPagerAdapter(this, 0)
        // attach must come after the adapter is set, because TabLayoutMediator throws
        // IllegalStateException when the pager has no adapter. attach then creates one tab per
        // adapter item.
        TabLayoutMediator(tabLayout1!!, viewPager1!!) { tab, index ->
            configureTab1(tab, index)
        }.attach()
        viewPager1!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page positions match createFragment and pinWidget: 0 large, 1 medium, 2 short
                // medium, 3 small. A size that changes position must change in all three places.
                when (position) {
                    0 -> {
                        title1.text = getString(R.string.large_1)
                        // Each size has its own added check. LargeWidgetUpdater covers large, and
                        // MediumWidgetUpdater, ShortWidgetUpdater and SmallWidgetUpdater cover the
                        // others, each with one method per row.
                        if (LargeWidgetUpdater.hasLarge1Widget(this@DesktopWidgetActivity)) {
                            // Once the label reads added, onWidgetAddRequested ignores taps on
                            // this row until a page without a widget is selected.
                            tvLabel1!!.text = getString(R.string.added)
                            ivStatus1!!.visibility = View.VISIBLE
                            ivStatus1!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            // Row one hides the icon when nothing is added, whatever the purchase
                            // state. This matches onWidgetAddRequested, which lets position 0
                            // through without a purchase, so this row never shows the crown.
                            tvLabel1!!.text = getString(R.string.tap_to_add)
                            ivStatus1!!.visibility = View.GONE
                        }
                    }
                    1 -> {
                        title1.text = getString(R.string.medium_1)
                        // Same check for the medium size of row one. A true result from
                        // hasMedium1Widget shows the active icon.
                        if (MediumWidgetUpdater.hasMedium1Widget(this@DesktopWidgetActivity)) {
                            tvLabel1!!.text = getString(R.string.added)
                            ivStatus1!!.visibility = View.VISIBLE
                            ivStatus1!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel1!!.text = getString(R.string.tap_to_add)
                            ivStatus1!!.visibility = View.GONE
                        }
                    }
                    2 -> {
                        title1.text = getString(R.string.short_medium_1)
                        // Same check for the short medium size of row one, answered by
                        // ShortWidgetUpdater.
                        if (ShortWidgetUpdater.hasShortMedium1Widget(this@DesktopWidgetActivity)) {
                            tvLabel1!!.text = getString(R.string.added)
                            ivStatus1!!.visibility = View.VISIBLE
                            ivStatus1!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel1!!.text = getString(R.string.tap_to_add)
                            ivStatus1!!.visibility = View.GONE
                        }
                    }
                    3 -> {
                        title1.text = getString(R.string.small_1)
                        // Same check for the small size of row one, answered by
                        // SmallWidgetUpdater.
                        if (SmallWidgetUpdater.hasSmall1Widget(this@DesktopWidgetActivity)) {
                            tvLabel1!!.text = getString(R.string.added)
                            ivStatus1!!.visibility = View.VISIBLE
                            ivStatus1!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel1!!.text = getString(R.string.tap_to_add)
                            ivStatus1!!.visibility = View.GONE
                        }
                    }
                }
            }
        })
    }

    /**
     * Row two, styleIndex 1. The per-page logic matches initPager1, except that the not-added
     * branch also reads the purchase state, because onWidgetAddRequested requires a purchase for
     * this row.
     */
    private fun initPager2() {
        viewPager2!!.adapter = WidgetPagerAdapter(this, 1)
        TabLayoutMediator(tabLayout2!!, viewPager2!!) { tab, index ->
            configureTab2(tab, index)
        }.attach()
        viewPager2!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        title2.text = getString(R.string.large_2)
                        // hasLarge2Widget decides between the added and not-added states for the
                        // large page of row two.
                        if (LargeWidgetUpdater.hasLarge2Widget(this@DesktopWidgetActivity)) {
                            tvLabel2!!.text = getString(R.string.added)
                            ivStatus2!!.visibility = View.VISIBLE
                            ivStatus2!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel2!!.text = getString(R.string.tap_to_add)
                            // purchaseService is read on every page change, so a purchase made
                            // while the screen is open is reflected at the next page selection.
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus2!!.visibility = View.GONE
                            } else {
                                // Only the drawable changes here and visibility keeps whatever the
                                // previous branch left. For example, if the icon is visible from
                                // an added page, the crown appears in its place.
                                ivStatus2!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                    1 -> {
                        title2.text = getString(R.string.medium_2)
                        // Medium page of row two. Taps stay possible for this page only while this
                        // check is false and the label reads tap_to_add.
                        if (MediumWidgetUpdater.hasMedium2Widget(this@DesktopWidgetActivity)) {
                            tvLabel2!!.text = getString(R.string.added)
                            ivStatus2!!.visibility = View.VISIBLE
                            ivStatus2!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel2!!.text = getString(R.string.tap_to_add)
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus2!!.visibility = View.GONE
                            } else {
                                ivStatus2!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                    2 -> {
                        title2.text = getString(R.string.short_medium_2)
                        // Short medium page of row two, checked through
                        // ShortWidgetUpdater.hasShortMedium2Widget.
                        if (ShortWidgetUpdater.hasShortMedium2Widget(this@DesktopWidgetActivity)) {
                            tvLabel2!!.text = getString(R.string.added)
                            ivStatus2!!.visibility = View.VISIBLE
                            ivStatus2!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel2!!.text = getString(R.string.tap_to_add)
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus2!!.visibility = View.GONE
                            } else {
                                ivStatus2!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                    3 -> {
                        title2.text = getString(R.string.small_2)
                        // Small page of row two, checked through
                        // SmallWidgetUpdater.hasSmall2Widget.
                        if (SmallWidgetUpdater.hasSmall2Widget(this@DesktopWidgetActivity)) {
                            tvLabel2!!.text = getString(R.string.added)
                            ivStatus2!!.visibility = View.VISIBLE
                            ivStatus2!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel2!!.text = getString(R.string.tap_to_add)
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus2!!.visibility = View.GONE
                            } else {
                                ivStatus2!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Row three, styleIndex 2. It follows the same steps as initPager2 and checks Large3, Medium3,
     * ShortMedium3 and Small3.
     */
    private fun initPager3() {
        viewPager3!!.adapter = WidgetPagerAdapter(this, 2)
        TabLayoutMediator(tabLayout3!!, viewPager3!!) { tab, index ->
            configureTab3(tab, index)
        }.attach()
        viewPager3!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        title3.text = getString(R.string.large_3)
                        if (LargeWidgetUpdater.hasLarge3Widget(this@DesktopWidgetActivity)) {
                            tvLabel3!!.text = getString(R.string.added)
                            ivStatus3!!.visibility = View.VISIBLE
                            ivStatus3!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel3!!.text = getString(R.string.tap_to_add)
                            // Unpurchased users see the crown in place of a hidden icon, as on
                            // every row from two to six.
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus3!!.visibility = View.GONE
                            } else {
                                ivStatus3!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                    1 -> {
                        title3.text = getString(R.string.medium_3)
                        if (MediumWidgetUpdater.hasMedium3Widget(this@DesktopWidgetActivity)) {
                            tvLabel3!!.text = getString(R.string.added)
                            ivStatus3!!.visibility = View.VISIBLE
                            ivStatus3!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel3!!.text = getString(R.string.tap_to_add)
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus3!!.visibility = View.GONE
                            } else {
                                ivStatus3!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                    2 -> {
                        title3.text = getString(R.string.short_medium_3)
                        if (ShortWidgetUpdater.hasShortMedium3Widget(this@DesktopWidgetActivity)) {
                            tvLabel3!!.text = getString(R.string.added)
                            ivStatus3!!.visibility = View.VISIBLE
                            ivStatus3!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel3!!.text = getString(R.string.tap_to_add)
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus3!!.visibility = View.GONE
                            } else {
                                ivStatus3!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                    3 -> {
                        title3.text = getString(R.string.small_3)
                        if (SmallWidgetUpdater.hasSmall3Widget(this@DesktopWidgetActivity)) {
                            tvLabel3!!.text = getString(R.string.added)
                            ivStatus3!!.visibility = View.VISIBLE
                            ivStatus3!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel3!!.text = getString(R.string.tap_to_add)
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus3!!.visibility = View.GONE
                            } else {
                                ivStatus3!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Row four, styleIndex 3. It follows the same steps as initPager2 and checks the size widgets
     * numbered 4.
     */
    private fun initPager4() {
        viewPager4!!.adapter = WidgetPagerAdapter(this, 3)
        TabLayoutMediator(tabLayout4!!, viewPager4!!) { tab, index ->
            configureTab4(tab, index)
        }.attach()
        viewPager4!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        title4.text = getString(R.string.large_4)
                        if (LargeWidgetUpdater.hasLarge4Widget(this@DesktopWidgetActivity)) {
                            tvLabel4!!.text = getString(R.string.added)
                            ivStatus4!!.visibility = View.VISIBLE
                            ivStatus4!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel4!!.text = getString(R.string.tap_to_add)
                            // The purchase state decides between hiding the icon and showing the
                            // crown, read fresh on each page selection.
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus4!!.visibility = View.GONE
                            } else {
                                ivStatus4!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                    1 -> {
                        title4.text = getString(R.string.medium_4)
                        if (MediumWidgetUpdater.hasMedium4Widget(this@DesktopWidgetActivity)) {
                            tvLabel4!!.text = getString(R.string.added)
                            ivStatus4!!.visibility = View.VISIBLE
                            ivStatus4!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel4!!.text = getString(R.string.tap_to_add)
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus4!!.visibility = View.GONE
                            } else {
                                ivStatus4!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                    2 -> {
                        title4.text = getString(R.string.short_medium_4)
                        if (ShortWidgetUpdater.hasShortMedium4Widget(this@DesktopWidgetActivity)) {
                            tvLabel4!!.text = getString(R.string.added)
                            ivStatus4!!.visibility = View.VISIBLE
                            ivStatus4!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel4!!.text = getString(R.string.tap_to_add)
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus4!!.visibility = View.GONE
                            } else {
                                ivStatus4!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                    3 -> {
                        title4.text = getString(R.string.small_4)
                        if (SmallWidgetUpdater.hasSmall4Widget(this@DesktopWidgetActivity)) {
                            tvLabel4!!.text = getString(R.string.added)
                            ivStatus4!!.visibility = View.VISIBLE
                            ivStatus4!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel4!!.text = getString(R.string.tap_to_add)
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus4!!.visibility = View.GONE
                            } else {
                                ivStatus4!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Row five, styleIndex 4. It follows the same steps as initPager2 and checks the size widgets
     * numbered 5.
     */
    private fun initPager5() {
        viewPager5!!.adapter = WidgetPagerAdapter(this, 4)
        TabLayoutMediator(tabLayout5!!, viewPager5!!) { tab, index ->
            configureTab5(tab, index)
        }.attach()
        viewPager5!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        title5.text = getString(R.string.large_5)
                        if (LargeWidgetUpdater.hasLarge5Widget(this@DesktopWidgetActivity)) {
                            tvLabel5!!.text = getString(R.string.added)
                            ivStatus5!!.visibility = View.VISIBLE
                            ivStatus5!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel5!!.text = getString(R.string.tap_to_add)
                            // Same purchase branch as the other paid rows: purchased hides the
                            // icon, unpurchased shows nf_add_crown.
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus5!!.visibility = View.GONE
                            } else {
                                ivStatus5!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                    1 -> {
                        title5.text = getString(R.string.medium_5)
                        if (MediumWidgetUpdater.hasMedium5Widget(this@DesktopWidgetActivity)) {
                            tvLabel5!!.text = getString(R.string.added)
                            ivStatus5!!.visibility = View.VISIBLE
                            ivStatus5!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel5!!.text = getString(R.string.tap_to_add)
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus5!!.visibility = View.GONE
                            } else {
                                ivStatus5!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                    2 -> {
                        title5.text = getString(R.string.short_medium_5)
                        if (ShortWidgetUpdater.hasShortMedium5Widget(this@DesktopWidgetActivity)) {
                            tvLabel5!!.text = getString(R.string.added)
                            ivStatus5!!.visibility = View.VISIBLE
                            ivStatus5!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel5!!.text = getString(R.string.tap_to_add)
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus5!!.visibility = View.GONE
                            } else {
                                ivStatus5!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                    3 -> {
                        title5.text = getString(R.string.small_5)
                        if (SmallWidgetUpdater.hasSmall5Widget(this@DesktopWidgetActivity)) {
                            tvLabel5!!.text = getString(R.string.added)
                            ivStatus5!!.visibility = View.VISIBLE
                            ivStatus5!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel5!!.text = getString(R.string.tap_to_add)
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus5!!.visibility = View.GONE
                            } else {
                                ivStatus5!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Row six, styleIndex 5, the last row. It follows the same steps as initPager2 and checks the
     * size widgets numbered 6.
     */
    private fun initPager6() {
        viewPager6!!.adapter = WidgetPagerAdapter(this, 5)
        TabLayoutMediator(tabLayout6!!, viewPager6!!) { tab, index ->
            configureTab6(tab, index)
        }.attach()
        viewPager6!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        title6.text = getString(R.string.large_6)
                        if (LargeWidgetUpdater.hasLarge6Widget(this@DesktopWidgetActivity)) {
                            tvLabel6!!.text = getString(R.string.added)
                            ivStatus6!!.visibility = View.VISIBLE
                            ivStatus6!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel6!!.text = getString(R.string.tap_to_add)
                            // Same purchase branch as rows two to five, applied to ivStatus6.
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus6!!.visibility = View.GONE
                            } else {
                                ivStatus6!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                    1 -> {
                        title6.text = getString(R.string.medium_6)
                        if (MediumWidgetUpdater.hasMedium6Widget(this@DesktopWidgetActivity)) {
                            tvLabel6!!.text = getString(R.string.added)
                            ivStatus6!!.visibility = View.VISIBLE
                            ivStatus6!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel6!!.text = getString(R.string.tap_to_add)
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus6!!.visibility = View.GONE
                            } else {
                                ivStatus6!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                    2 -> {
                        title6.text = getString(R.string.short_medium_6)
                        if (ShortWidgetUpdater.hasShortMedium6Widget(this@DesktopWidgetActivity)) {
                            tvLabel6!!.text = getString(R.string.added)
                            ivStatus6!!.visibility = View.VISIBLE
                            ivStatus6!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel6!!.text = getString(R.string.tap_to_add)
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus6!!.visibility = View.GONE
                            } else {
                                ivStatus6!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                    3 -> {
                        title6.text = getString(R.string.small_6)
                        if (SmallWidgetUpdater.hasSmall6Widget(this@DesktopWidgetActivity)) {
                            tvLabel6!!.text = getString(R.string.added)
                            ivStatus6!!.visibility = View.VISIBLE
                            ivStatus6!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.bg_status_active, null))
                        } else {
                            tvLabel6!!.text = getString(R.string.tap_to_add)
                            if (WeatherFlow.purchaseService!!.isPurchased()) {
                                ivStatus6!!.visibility = View.GONE
                            } else {
                                ivStatus6!!.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nf_add_crown, null))
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Supplies the four size pages of one row. styleIndex is the zero-based row (0..5) and is passed
     * to each fragment so that it can render that row's style.
     */
    inner class WidgetPagerAdapter(
        activity: FragmentActivity,
        private val styleIndex: Int
    ) : FragmentStateAdapter(activity) {

        /**
         * Fixed at four pages, one per size. pinWidget and the page callbacks handle exactly
         * indexes 0 to 3, so a fifth page would need matching branches in both.
         */
        private val pageCount = 4

        /**
         * TabLayoutMediator uses this count to create the tabs, so each row's tab strip has four
         * tabs.
         */
        override fun getItemCount(): Int = pageCount

        /**
         * getItemCount limits positions to 0..3. The else branch only keeps the when exhaustive,
         * falling back to LargeWidgetPreviewFragment.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // The order of these branches fixes the page order that pinWidget and the page
                // callbacks rely on. Reordering them requires the same change in both places.
                0 -> LargeWidgetPreviewFragment(styleIndex)
                1 -> MediumWidgetPreviewFragment(styleIndex)
                2 -> ShortMediumWidgetPreviewFragment(styleIndex)
                3 -> SmallWidgetPreviewFragment(styleIndex)
                else -> LargeWidgetPreviewFragment(styleIndex)
            }
        }
    }

    /**
     * Called by row one's mediator for each tab, with its page index. The tab keeps the state in
     * which the mediator created it.
     */
    private fun configureTab1(tab: TabLayout.Tab, position: Int) {
    }

    private fun configureTab2(tab: TabLayout.Tab, position: Int) {
    }

    private fun configureTab3(tab: TabLayout.Tab, position: Int) {
    }

    private fun configureTab4(tab: TabLayout.Tab, position: Int) {
    }

    private fun configureTab5(tab: TabLayout.Tab, position: Int) {
    }

    /**
     * Called by row six's mediator for each of its four tabs, in the same way as configureTab1.
     */
    private fun configureTab6(tab: TabLayout.Tab, position: Int) {
    }

}
