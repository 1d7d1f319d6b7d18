/*
 * Collects the app's navigation and launch helpers in one singleton. Each method builds an Intent,
 * either naming an activity class or using a custom action string, and starts it on the given
 * Context or Activity. The external targets (store listing, browser, email) first go through
 * canResolve and show an ActivityMessages message when nothing can handle them; in-app screens and
 * the settings page start directly. Three helpers only build and return Intents for callers to
 * fire later, one sends a broadcast, one starts the foreground update service, and
 * applyContainerBackground picks a weather background drawable for a container view. Apart from
 * the enabled flag, nothing is kept between calls.
 */
package app.intent

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.background.polling.basic.AwakeForegroundUpdateService
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.DesktopWidgetActivity
import weather.widget.radar.storm.live.local.temperature.forecast.desktopwidget.TutorialInfo
import weather.widget.radar.storm.live.local.temperature.forecast.notifwidget.NotificationWidgetActivity
import weather.widget.radar.storm.live.local.temperature.forecast.settings.activity.AboutActivity
import weather.widget.radar.storm.live.local.temperature.forecast.settings.activity.SettingsActivity
import weather.widget.radar.storm.live.local.temperature.forecast.splash.HomeActivity
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.ManageActivity
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.PremiumActivity
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.SearchActivity
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.feedback.ContactUsActivity
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.feedback.FeedbackActivity
import weather.widget.radar.storm.live.local.temperature.forecast.utils.ActivityMessages
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

object IntentNavigator {
    /**
     * Lives in the singleton, so the value lasts for the process and starts as false again after
     * the process restarts.
     */
    private var enabled: Boolean = false

    fun getEnabled(): Boolean = enabled

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    // True when at least one activity can handle the intent.
    @SuppressLint("WrongConstant")
    private fun canResolve(context: Context, intent: Intent): Boolean {
        // An empty result list means startActivity would find no handler for the intent, so
        // callers show a message instead of starting it.
        return !(context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)).isEmpty()
    }

    /**
     * Builds a market details URI from packageName, which defaults to this app's own package. The
     * store opens only when some activity resolves that URI; otherwise the message is shown and
     * nothing starts.
     */
    @JvmStatic
    fun openAppStoreListing(activity: GeoActivity, packageName: String = activity.packageName) {
        val intent = Intent(
            "android.intent.action.VIEW",
            Uri.parse("market://details?id=$packageName")
        )
        if (canResolve(activity, intent)) {
            activity.startActivity(intent)
        } else {
            ActivityMessages.showMessage(activity, "Unavailable AppStore.")
        }
    }

    /**
     * Opens the store listing for this app's own package through the default argument.
     */
    @JvmStatic
    fun openAppStore(activity: GeoActivity) {
        openAppStoreListing(activity)
    }

    /**
     * Uri.fromParts with the scheme "package" and no fragment gives "package:" followed by the
     * name. Unlike the store and browser helpers, this skips canResolve, so a missing handler
     * surfaces as ActivityNotFoundException from startActivity.
     */
    @JvmStatic
    fun openAppDetailsSettings(context: Context, packageName: String? = context.packageName) {
        context.startActivity(
            Intent(
                "android.settings.APPLICATION_DETAILS_SETTINGS"
            )
                .setData(
                    Uri.fromParts(
                        "package",
                        packageName,
                        null
                    )
                )
        )
    }

    /**
     * Opens the details settings page for this app's own package.
     */
    @JvmStatic
    fun openAppSettings(context: Context) {
        openAppDetailsSettings(context)
    }

    /**
     * Uses the same resolve-or-message pattern as the store helper; whether a browser resolves
     * depends entirely on the scheme of link.
     */
    @JvmStatic
    fun openBrowser(activity: GeoActivity, link: String?) {
        val intent = Intent(
            "android.intent.action.VIEW",
            Uri.parse(link)
        )
        if (canResolve(activity, intent)) {
            activity.startActivity(intent)
        } else {
            ActivityMessages.showMessage(activity, "Unavailable internet browser.")
        }
    }

    /**
     * SENDTO resolves only against apps registered for the URI's scheme, so uriString decides
     * whether the message is shown.
     */
    @JvmStatic
    fun sendEmail(activity: GeoActivity, uriString: String?) {
        val intent = Intent(
            "android.intent.action.SENDTO",
            Uri.parse(uriString)
        )
        if (canResolve(activity, intent)) {
            activity.startActivity(intent)
        } else {
            ActivityMessages.showMessage(activity, "Unavailable e-mail.")
        }
    }

    /**
     * Starts the main screen through its custom action, passing uid under the daily-location key;
     * uid defaults to 1L. NEW_TASK lets a non-activity Context start it, and CLEAR_TOP reuses an
     * existing instance instead of stacking another.
     */
    @JvmStatic
    fun openDailyLocation(context: Context, uid: Long? = 1L) {
        context.startActivity(
            Intent(
                "com.wangdaye.geometricweather.Main_CLONE"
            )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("DAILY_ACTIVITY_LOCATION_UID", uid)
        )
    }

    fun openHome(context: Context) {
        val intent = Intent(context, HomeActivity::class.java)
        // The flags are given as one combined integer rather than named constants; any change must
        // keep the same bits.
        intent.addFlags(335544320)
        context.startActivity(intent)
    }

    /**
     * Same action and flags as the other main-screen helpers, but with no extra, so the main
     * screen gets no location hint.
     */
    @JvmStatic
    fun openMainActivity(context: Context) {
        context.startActivity(
            Intent(
                "com.wangdaye.geometricweather.Main_CLONE"
            )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

    /**
     * position is an index into the stored location list, the same extra that
     * createMainLocationIntent fills from the database.
     */
    fun openMainActivityAtLocation(context: Context, position: Int) {
        context.startActivity(
            Intent(
                "com.wangdaye.geometricweather.Main_CLONE"
            )
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("MAIN_ACTIVITY_LOCATION_POSITION", position)
        )
    }

    /**
     * The result comes back to the caller's onActivityResult under requestCode.
     */
    fun openManageForResult(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(
            Intent(activity, ManageActivity::class.java),
            requestCode
        )
    }

    fun openNotificationWidget(activity: Activity) {
        activity.startActivity(
            Intent(activity, NotificationWidgetActivity::class.java)
        )
    }

    fun openFeedback(context: Context) {
        context.startActivity(Intent(context, FeedbackActivity::class.java))
    }

    fun openPremium(activity: Activity) {
        activity.startActivity(
            Intent(activity, PremiumActivity::class.java)
        )
    }

    /**
     * The voice flag travels as the "voice" extra; the result returns under requestCode, and null
     * means no launch options are passed.
     */
    fun openSearch(activity: Activity, bar: View, requestCode: Int, voice: Boolean = false) {
        val intent = Intent(activity, SearchActivity::class.java)
        intent.putExtra("voice", voice)
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
    }

    fun openSettings(activity: Activity) {
        activity.startActivity(Intent(activity, SettingsActivity::class.java))
    }

    fun openDesktopWidget(activity: Activity) {
        activity.startActivity(
            Intent(
                activity,
                DesktopWidgetActivity::class.java
            )
        )
    }

    fun openTutorial(activity: Activity) {
        activity.startActivity(Intent(activity, TutorialInfo::class.java))
    }

    fun openAbout(activity: Activity) {
        activity.startActivity(Intent(activity, AboutActivity::class.java))
    }

    fun openContactUs(context: Context) {
        context.startActivity(Intent(context, ContactUsActivity::class.java))
    }

    /**
     * LOCATION_ID is null when location or its uid is null. Receivers must match this action
     * string exactly.
     */
    fun sendWeatherUpdateBroadcast(context: Context, location: LocationModel?) {
        context.sendBroadcast(
            Intent("com.wangdaye.geomtricweather.ACTION_UPDATE_WEATHER_IN_BACKGROUND")
                .putExtra("LOCATION_ID", location?.uid)
        )
    }

    /**
     * Chooses a day or night background drawable from key and isDay and sets it on the
     * R.id.container child of view, so view must contain that id.
     */
    fun applyContainerBackground(
        key: Int?,
        isDay: Boolean,
        activity: Activity,
        view: View
    ) {
        val containerView = view.findViewById<View>(R.id.container)
        // A null key gets the clear background, day or night.
        if (key != null) {
            // Key 13 is handled outside the when: shower by day, partly cloudy at night.
            if (key != 13) {
                // Keys outside 1 to 12 fall to the else branch. For example, key 0 gets the same
                // clear background as a null key.
                when (key) {
                    1 -> if (isDay) {
                        containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_clear_day))
                    } else {
                        containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_clear_night))
                    }
                    2 -> if (isDay) {
                        containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_partly_cloudy_day))
                    } else {
                        containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_partly_cloudy_night))
                    }
                    // Keys 3, 7 and 9 share the cloudy backgrounds.
                    3, 7, 9 -> if (isDay) {
                        containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_cloudy_day))
                    } else {
                        containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_cloudy_night))
                    }
                    4 -> if (isDay) {
                        containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_rain_day))
                    } else {
                        containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_rain_night))
                    }
                    5 -> if (isDay) {
                        containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_light_rain_day))
                    } else {
                        containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_light_rain_night))
                    }
                    6 -> if (isDay) {
                        containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_sleet_day))
                    } else {
                        containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_sleet_night))
                    }
                    // Key 8 uses the single fog drawable whether it is day or night.
                    8 -> if (isDay) {
                        containerView.setBackgroundDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.bg_weather_fog
                            )
                        )
                    } else {
                        containerView.setBackgroundDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.bg_weather_fog
                            )
                        )
                    }
                    10, 11 -> if (isDay) {
                        containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_thunder_day))
                    } else {
                        containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_thunder_night))
                    }
                    // Key 12 likewise uses one wind drawable for both.
                    12 -> if (isDay) {
                        containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_wind))
                    } else {
                        containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_wind))
                    }
                    else -> if (isDay) {
                        containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_clear_day))
                    } else {
                        containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_clear_night))
                    }
                }
            } else if (isDay) {
                containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_shower_day))
            } else {
                containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_partly_cloudy_night))
            }
        } else if (isDay) {
            containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_clear_day))
        } else {
            containerView.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_weather_clear_night))
        }
    }

    @JvmStatic
    fun startForegroundUpdateService(context: Context?) {
        // The !! throws if context is null. ContextCompat calls startForegroundService on newer
        // API levels and startService on older ones; on the newer path, the service has to call
        // startForeground soon after it starts.
        ContextCompat.startForegroundService(context!!, createForegroundUpdateServiceIntent(context))
    }

    @JvmStatic
    fun createForegroundUpdateServiceIntent(context: Context?): Intent {
        // Building an explicit Intent reads the package name from context, so a null context fails
        // at runtime despite the nullable type.
        return Intent(context, AwakeForegroundUpdateService::class.java)
    }

    /**
     * Reads every stored location synchronously on the calling thread to find the index. For
     * example, with stored uids [1, 5, 9] and a location of uid 9, indexOfFirst gives 2; if no row
     * matches, it gives -1, which maxOf clamps to 0.
     */
    @JvmStatic
    fun createMainLocationIntent(location: LocationModel?): Intent {
        // The extra is location's page, its row's index among all locations; 0 when location is null or not stored.
        return Intent("com.wangdaye.geometricweather.Main_CLONE").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("MAIN_ACTIVITY_LOCATION_POSITION", maxOf(0, WeatherFlow.getDatabase().weatherDao.getAllLocations().indexOfFirst { it.uid == location?.uid }))
    }

    /**
     * Carries only NEW_TASK, so unlike the main-screen intents it does not clear activities above
     * an existing instance.
     */
    @JvmStatic
    fun createUpdateIntent(): Intent {
        return Intent("com.wangdaye.geometricweather.UPDATE_CLONE")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
