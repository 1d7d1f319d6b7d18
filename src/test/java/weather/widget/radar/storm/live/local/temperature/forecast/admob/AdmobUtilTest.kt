/*
 * Builds a PremiumActivity for each test and drives WeatherFlow's admobUtil, purchase service and
 * app-open ads, with Koin stopped after each test. For a non-buyer, shouldShowAd(0) is true and
 * showInterstitial still runs its callback. Once the purchase is set, the banner, native,
 * interstitial and app-open paths are checked to stand down.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.admob

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.PremiumActivity

/** Ads: none for buyers; the interstitial's callback always runs. */
@RunWith(RobolectricTestRunner::class)
class AdmobUtilTest {

    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
    }

    private fun activity() = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()

    @Test
    fun nonBuyerInterstitialCallbackRuns() {
        val activity = activity()
        assertTrue(WeatherFlow.admobUtil.shouldShowAd(0))
        var ran = false
        // The callback must run synchronously, since ran is checked right after with no looper
        // idling.
        WeatherFlow.admobUtil.showInterstitial(activity, 75) { ran = true }
        assertTrue(ran)
    }

    @Test
    fun buyerGetsNoAds() {
        val activity = activity()
        // The purchase is marked before any ad call, so each loader below sees a buyer.
        WeatherFlow.purchaseService.getUpdatePurchaseStatusUseCase().setPurchased(true)
        val banner = FrameLayout(activity)
        WeatherFlow.admobUtil.loadBannerAd(banner, activity)
        assertEquals(View.GONE, banner.visibility)
        // GONE with no children shows that no ad view was added to the banner container.
        assertEquals(0, banner.childCount)
        val native = NativeAdView(activity)
        WeatherFlow.admobUtil.loadNativeAd(native)
        assertEquals(View.GONE, native.visibility)
        assertFalse(WeatherFlow.admobUtil.shouldShowAd(0))
        var ran = false
        WeatherFlow.admobUtil.showInterstitial(activity, 0) { ran = true }
        assertTrue(ran)
        WeatherFlow.appOpenAds!!.loadAdIfEligible()
        assertFalse(WeatherFlow.isAppOpenAvailable)
    }
}
