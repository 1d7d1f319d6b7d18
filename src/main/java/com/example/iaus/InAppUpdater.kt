/*
 * Chooses between a flexible and an immediate Play in-app update based on a Remote Config value,
 * then starts that update flow if one is available. initialize stores the activity, applies the
 * fetch settings and defaults, and fetches the config. Its completion callback reads the update
 * type and runs the matching check. Each check asks the lazily built update manager for update
 * info and starts the flow only when an update is available and that type is allowed. The manager
 * and the flows both use the stored activity, so initialize must run before any check.
 */
package com.example.iaus

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class InAppUpdater {

    /**
     * Set only by initialize; because it is lateinit, reading it earlier throws.
     */
    private lateinit var activity: Activity
    private var updateType = "flexible"

    // Created lazily, once the activity has been set
    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(activity) }

    // Define the InstallStateUpdatedListener
    private val installListener = InstallStateUpdatedListener { state -> onInstallStateChanged(state) }

    // Firebase Remote Config instance
    private var remoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Within 120 seconds of a previous fetch, fetchAndActivate reuses cached values instead of
     * contacting the server.
     */
    private val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(120L).build()

    private fun checkFlexibleUpdate() {
        // The first access here creates the manager from the stored activity.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask
            .addOnSuccessListener { appUpdateInfo ->
                handleFlexibleUpdateInfo(appUpdateInfo)
            }
            .addOnFailureListener { e -> logFlexibleUpdateError(e) }
    }

    private fun handleFlexibleUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        // Both conditions must hold; for example, an available update that permits only the
        // immediate type starts nothing here.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            // Register the installStateUpdatedListener before starting the flexible update.
            appUpdateManager.registerListener(installListener)

            // Request a flexible update.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                activity,
                1003
            )
        }
    }

    private fun logFlexibleUpdateError(e: Exception) {
        "checkForImmediateAppUpdate error $e"
    }

    private fun checkImmediateUpdate() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask
            .addOnSuccessListener { appUpdateInfo ->
                handleImmediateUpdateInfo(appUpdateInfo)
            }
            .addOnFailureListener { e -> logImmediateUpdateError(e) }
    }

    private fun handleImmediateUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        // No install listener is registered here, unlike the flexible path.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            // Request an immediate update.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                activity,
                1004
            )
        }
    }

    private fun logImmediateUpdateError(e: Exception) {
        "checkForImmediateAppUpdate error $e"
    }

    private fun onRemoteConfigFetched(task: Task<*>) {
        if (task.isSuccessful) {
            // This overwrites the flexible default; if the fetch fails, no check runs at all.
            updateType = remoteConfig.getString(REMOTE_CONFIG_KEY)

            // A value other than exactly flexible or immediate matches no branch, so no update
            // check starts.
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
        // Only the DOWNLOADED status is acted on; every other install state is ignored.
        if (installState.installStatus() == InstallStatus.DOWNLOADED
        ) {
            registerInstallListener()
        }
    }

    private fun registerInstallListener() {
        appUpdateManager.registerListener(installListener)
    }

    fun initialize(activity: Activity) {
        this.activity = activity
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Passing the activity ties the listener to its lifecycle, so the callback is dropped once
        // the activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity) { task ->
            onRemoteConfigFetched(task)
        }
    }

    companion object {
        private const val REMOTE_CONFIG_KEY = "in_app_update_type"
    }
}
