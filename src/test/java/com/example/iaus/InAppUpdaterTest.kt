/*
 * Builds a PremiumActivity under Robolectric, hands it to the InAppUpdater resolved from the
 * global Koin context, drains the main looper, and then checks the remote config value and any
 * started activity.
 */
package com.example.iaus

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.PremiumActivity

/** In-app update: the update type comes from the config defaults; no update, no flow. */
@RunWith(RobolectricTestRunner::class)
class InAppUpdaterTest {

    @After
    fun tearDown() {
        // Stops the global Koin context that InAppUpdater was resolved from, so it does not carry
        // into the next test.
        org.koin.core.context.stopKoin()
    }

    @Test
    fun flexibleWithNoUpdateStartsNoFlow() {
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        KoinContextHandler.get().get<InAppUpdater>().initialize(activity)
        // Runs whatever initialize posted to the main looper, so the check below sees its outcome.
        ShadowLooper.idleMainLooper()
        assertEquals("flexible", FirebaseRemoteConfig.getInstance().getString("in_app_update_type"))
        // A null next activity started for result means no update flow was launched.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
