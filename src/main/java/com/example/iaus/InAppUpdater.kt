package com.example.iaus

import android.app.Activity
import com.google.android.play.core.appupdate.a_2
import com.google.android.play.core.appupdate.c_2
import com.google.android.play.core.install.InstallState
import s6.b_2

class InAppUpdater {

    /**
     * Must be set by initialize before appUpdateManager is first read, since the lazy initializer
     * reads it once and keeps the result.
     */
    private lateinit var activity: Activity
    /**
     * Replaced by the fetched config value; any value other than "flexible" or "immediate" starts
     * no update check.
     */
    private var updateType = "flexible"

    // Created lazily, once the activity has been set
    private val appUpdateManager by lazy { c_2.a(activity) }

    // Define the InstallStateUpdatedListener
    private val installListener = b_2 { state -> onInstallStateChanged(state) }

    // Firebase Remote Config instance
    private var remoteConfig = l8.a_2.a(h8.a_2.a)
    private val remoteConfigSettings = l8.a_2.b { d(120L) }

    private fun checkFlexibleUpdate() {
        val appUpdateInfoTask = appUpdateManager.a()
        appUpdateInfoTask
            .e { appUpdateInfo ->
                handleFlexibleUpdateInfo(appUpdateInfo)
            }
            .c { e -> logFlexibleUpdateError(e) }
    }

    private fun handleFlexibleUpdateInfo(appUpdateInfo: a_2) {
        // A flexible request is made only when both checks pass; otherwise nothing happens.
        if (appUpdateInfo.c() == 2 /* UPDATE_AVAILABLE */ && appUpdateInfo.a(0 /* AppUpdateType.FLEXIBLE */)
        ) {
            // Register the installStateUpdatedListener before starting the flexible update.
            appUpdateManager.b(installListener)

            // Request a flexible update.
            appUpdateManager.d(
                appUpdateInfo,
                0 /* AppUpdateType.FLEXIBLE */,
                activity,
                1003
            )
        }
    }

    private fun logFlexibleUpdateError(e: Exception) {
        "checkForImmediateAppUpdate error $e"
    }

    private fun checkImmediateUpdate() {
        val appUpdateInfoTask = appUpdateManager.a()
        appUpdateInfoTask
            .e { appUpdateInfo ->
                handleImmediateUpdateInfo(appUpdateInfo)
            }
            .c { e -> logImmediateUpdateError(e) }
    }

    private fun handleImmediateUpdateInfo(appUpdateInfo: a_2) {
        // An immediate request is made only when both checks pass; otherwise nothing happens.
        if (appUpdateInfo.c() == 2 /* UPDATE_AVAILABLE */ && appUpdateInfo.a(1 /* AppUpdateType.IMMEDIATE */)
        ) {
            // Request an immediate update.
            appUpdateManager.d(
                appUpdateInfo,
                1 /* AppUpdateType.IMMEDIATE */,
                activity,
                1004
            )
        }
    }

    private fun logImmediateUpdateError(e: Exception) {
        "checkForImmediateAppUpdate error $e"
    }

    private fun onRemoteConfigFetched(task: a6.k_2<*>) {
        // If the fetch fails, updateType keeps its old value and no update check runs.
        if (task.t()) {
            val updateParams = remoteConfig.l(REMOTE_CONFIG_KEY)
            updateType = updateParams
            "Config params: $updateType"

            when (updateType) {
                "flexible" -> {
                    checkFlexibleUpdate()
                }

                "immediate" -> {
                    checkImmediateUpdate()
                }
            }
        }
    }

    private fun onInstallStateChanged(installState: InstallState) {
        // Only status 11 is acted on; every other install state is ignored.
        if (installState.c() == 11 /* InstallStatus.DOWNLOADED */
        ) {
            registerInstallListener()
        }
    }

    private fun registerInstallListener() {
        appUpdateManager.c(installListener)
    }

    fun initialize(activity: Activity) {
        // This must come first, because every later call can reach appUpdateManager, which needs
        // the activity.
        this.activity = activity
        remoteConfig.t(remoteConfigSettings)
        remoteConfig.u(R.xml.remote_config_defaults)
        remoteConfig.i().c(activity) { task ->
            onRemoteConfigFetched(task)
        }
    }

    companion object {
        private const val REMOTE_CONFIG_KEY = "in_app_update_type"
    }
}
