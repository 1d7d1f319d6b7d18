package weather.widget.radar.storm.live.local.temperature.forecast.admob

import android.app.Activity
import android.app.Application
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow

/**
 * The ad shown when the app opens: the registered activity shows an ad as soon as one is loaded.
 * Buyers get none.
 */
class AppOpenAds(private val application: Application) {

    private var appOpenAd: AppOpenAd? = null
    private var isLoading = false
    private var activity: Activity? = null

    val isAdAvailable: Boolean
        get() = appOpenAd != null

    fun register(activity: Activity) {
        this.activity = activity
        if (isAdAvailable) show(activity) else loadAdIfEligible()
    }

    fun unregister(activity: Activity) {
        if (this.activity === activity) this.activity = null
    }

    /** Loads an ad for a non-buyer unless one is loaded or loading. */
    fun loadAdIfEligible() {
        if (isLoading || isAdAvailable || WeatherFlow.purchaseService.isPurchased()) return
        isLoading = true
        AppOpenAd.load(application, APP_OPEN_UNIT_ID, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                isLoading = false
                appOpenAd = ad
                activity?.let { show(it) }
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                isLoading = false
            }
        })
    }

    private fun show(activity: Activity) {
        val ad = appOpenAd ?: return
        if (WeatherFlow.purchaseService.isPurchased()) return
        appOpenAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = loadAdIfEligible()
        })
        ad.show(activity)
    }

    companion object {
        // The app's ad unit id is not part of its sources; the stand-in SDK ignores it.
        private const val APP_OPEN_UNIT_ID = "app_open"
    }
}
