/*
 * Sets up process-wide services once when the application starts and hands them out through static
 * accessors. onCreate records the instance, starts Koin, then fills the HTTP and Retrofit fields
 * and the purchase and ad helpers; the companion exposes those helpers, the database from Koin and
 * a fresh DataLoader. DataLoader refreshes every saved location through WeatherLoader and counts
 * callbacks down so its completion callback runs after the last place answers.
 */
package weather.widget.radar.storm.live.local.temperature.forecast

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.intent.IntentNavigator
import com.example.iaus.appModule
import forecast.api.WeatherNew
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.startKoin
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import weather.loader.WeatherLoader
import weather.widget.radar.storm.live.local.temperature.forecast.admob.AdmobUtil
import weather.widget.radar.storm.live.local.temperature.forecast.admob.AppOpenAds
import weather.widget.radar.storm.live.local.temperature.forecast.db.AppDatabase
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.settings.settingsModule
import weather.widget.radar.storm.live.local.temperature.forecast.utils.PurchaseService
import weather.widget.radar.storm.live.local.temperature.forecast.utils.WeatherPrefs
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import widgets.WidgetUpdater

/**
 * The application: starts Koin (database and location service), builds the HTTP client and the
 * Retrofit factories the weather calls share, the purchase service and the ad helper.
 */
class WeatherFlow : Application() {

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before onCreate has
     * run.
     */
    lateinit var client: OkHttpClient
    lateinit var converterFactory: Converter.Factory
    lateinit var callAdapterFactory: CallAdapter.Factory

    override fun onCreate() {
        super.onCreate()
        flow = this
        // Koin must be started before getDatabase is called, since that resolves AppDatabase from
        // the global Koin context.
        startKoin {
            androidContext(this@WeatherFlow)
            modules(appModule, settingsModule)
        }
        WeatherPrefs(this)
        AppSettings.getOrCreate(this)
        client = OkHttpClient()
        converterFactory = GsonConverterFactory.create()
        callAdapterFactory = RxJava2CallAdapterFactory.create()
        // purchaseService is assigned before the ad helpers are built, and their methods read it
        // to skip ads for buyers.
        purchaseService = PurchaseService(this)
        admobUtil = AdmobUtil(this)
        appOpenAds = AppOpenAds(this)
    }

    fun registerForAppOpenAd(activity: Activity) {
        // appOpenAds is null only before onCreate, so the call then does nothing.
        appOpenAds?.register(activity)
    }

    fun unregister(activity: Activity) {
        appOpenAds?.unregister(activity)
    }

    /** Restarts the screens from home, so a new language shows everywhere. */
    fun reload() {
        IntentNavigator.openHome(this)
    }

    /** Refreshes the weather of every saved place, then runs the callback once. */
    class DataLoader {
        fun load(activity: Activity, scope: LifecycleCoroutineScope, onDone: () -> Unit) {
            scope.launch { refreshAll(activity, onDone) }
        }

        fun refreshAll(context: Context, onDone: () -> Unit) {
            val locations = getDatabase().weatherDao.getAllLocations()
            // Counts outstanding places: with 3 locations the callbacks take it 3, 2, 1, 0 and
            // onDone runs on the last, so each loader must answer with exactly one callback.
            var pending = locations.size
            // No saved places means no callback will ever come, so onDone runs at once.
            if (pending == 0) onDone()
            for (location in locations) {
                WeatherLoader(location).updateWeather(false, context, object : WeatherLoader.Callback {
                    override fun onWeatherLoaded(weather: WeatherNew?) = done()
                    override fun onCachedWeather(weather: WeatherNew?) = done()
                    override fun onError() = done()
                    private fun done() {
                        if (--pending == 0) onDone()
                    }
                })
            }
        }
    }

    companion object {
        /**
         * instance returns null until onCreate has set this.
         */
        private var flow: WeatherFlow? = null
        var appOpenAds: AppOpenAds? = null
        lateinit var purchaseService: PurchaseService
        lateinit var admobUtil: AdmobUtil

        fun instance(): WeatherFlow? = flow

        fun getDatabase(): AppDatabase = KoinContextHandler.get().get()

        /**
         * Each call builds a new DataLoader; it keeps no state between refreshes.
         */
        fun getDataLoader(): DataLoader = DataLoader()

        val isAppOpenAvailable: Boolean
            get() = appOpenAds?.isAdAvailable == true

        /** Feeds a freshly loaded place to the home-screen widgets and the status-bar notification. */
        fun updateLocationWeather(model: LocationModel, activity: Activity) {
            WidgetUpdater.updateWidgets(activity, model)
        }

        /**
         * channelId is not used; every channel gets the same name.
         */
        fun getChannelName(context: Context, channelId: String): String =
            context.getString(R.string.notification_channel_name)
    }
}
