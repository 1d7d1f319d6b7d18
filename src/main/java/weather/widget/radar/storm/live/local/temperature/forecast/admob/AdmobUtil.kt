package weather.widget.radar.storm.live.local.temperature.forecast.admob

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdView
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow

/**
 * Banner, native and interstitial ads for the app's screens. Buyers get none. An interstitial's
 * callback always runs (after the ad is closed, or at once when no ad is shown), because callers
 * navigate inside it.
 */
class AdmobUtil(private val application: Application) {

    /** When the last interstitial was shown (SystemClock.elapsedRealtime), null before the first. */
    private var lastInterstitialAt: Long? = null

    /**
     * True for a non-buyer when at least [minSeconds] seconds have passed since the last interstitial, so
     * each call site spaces its ads by its own number; 0 asks only whether ads are shown at all.
     */
    fun shouldShowAd(minSeconds: Int): Boolean {
        if (WeatherFlow.purchaseService.isPurchased()) return false
        val last = lastInterstitialAt ?: return true
        return SystemClock.elapsedRealtime() - last >= minSeconds * 1000L
    }

    fun showInterstitial(activity: Activity, minSeconds: Int, onDone: () -> Unit) {
        if (!shouldShowAd(minSeconds)) {
            onDone()
            return
        }
        InterstitialAd.load(activity, INTERSTITIAL_UNIT_ID, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() = onDone()
                    override fun onAdFailedToShowFullScreenContent(error: AdError) = onDone()
                })
                lastInterstitialAt = SystemClock.elapsedRealtime()
                ad.show(activity)
            }

            override fun onAdFailedToLoad(error: LoadAdError) = onDone()
        })
    }

    /** Fills the native ad view, or hides it when there is no ad to show. */
    fun loadNativeAd(adView: NativeAdView) {
        if (WeatherFlow.purchaseService.isPurchased()) {
            adView.visibility = View.GONE
            return
        }
        AdLoader.Builder(application, NATIVE_UNIT_ID)
            .forNativeAd { ad ->
                adView.setNativeAd(ad)
                adView.visibility = View.VISIBLE
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    adView.visibility = View.GONE
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** Puts a banner into the container, or hides the container when there is no ad to show. */
    fun loadBannerAd(container: ViewGroup, activity: Activity) {
        if (WeatherFlow.purchaseService.isPurchased()) {
            container.visibility = View.GONE
            return
        }
        val banner = AdView(activity)
        banner.setAdSize(AdSize.BANNER)
        banner.setAdUnitId(BANNER_UNIT_ID)
        banner.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                container.removeView(banner)
                container.visibility = View.GONE
            }
        })
        container.removeAllViews()
        container.addView(banner)
        banner.loadAd(AdRequest.Builder().build())
    }

    companion object {
        // The app's ad unit ids are not part of its sources; the stand-in SDK ignores them.
        private const val BANNER_UNIT_ID = "banner"
        private const val NATIVE_UNIT_ID = "native"
        private const val INTERSTITIAL_UNIT_ID = "interstitial"
    }
}
