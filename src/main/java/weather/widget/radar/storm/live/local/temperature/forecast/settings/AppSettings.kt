/*
 * Wraps the default SharedPreferences in a process-wide singleton that turns stored strings into
 * option types through OptionMapper and writes them back by id. A few values are read once in the
 * constructor and cached in fields. Every other getter reads preferences on each call, so it sees
 * a setter's write at once. Setters store the option's unitId or languageId, the same string the
 * matching getter hands to OptionMapper, and save with apply(). Callers reach the one instance
 * through get or getOrCreate, which build it on first use.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.UpdateInterval
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.appearance.CardDisplay
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.appearance.DailyTrendDisplay
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.appearance.Language
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.DistanceUnit
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.PrecipitationUnit
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.PressureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.SpeedUnit
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.TemperatureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.utils.OptionMapper

/**
 * The constructor is private, so an instance can only be built through getOrCreate, which keeps
 * the first one it makes.
 */
class AppSettings private constructor(context: Context) {

    /**
     * Default shared preferences for the given context. Every key below is a string resource
     * resolved through context, except the widget position key, which is a literal.
     */
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Kept to resolve key strings and defaults in every getter and setter, and held for the whole
     * life of the singleton.
     */
    private val context: Context = context

    // Settings fields
    private var showAlerts: Boolean = false
    /**
     * Cached from preferences at construction. Later writes to its key do not change this field.
     */
    private var updateInterval: UpdateInterval
    /**
     * Falls back to the app's own package name when nothing is stored under the key.
     */
    private var packageId: String? = null
    /**
     * Parsed once at construction from a string of ids joined by '&'.
     */
    private var cardDisplays: List<CardDisplay>
    private var dailyTrendDisplays: List<DailyTrendDisplay>

    /**
     * Runs once per process, since only the singleton path calls the constructor. The fields
     * assigned here stay as loaded even if the same keys are written afterwards.
     */
    init {
        // Load all settings
        showAlerts = preferences.getBoolean(this.context.getString(R.string.pref_key_show_weather_alerts), false)
        // The string "1:30" is passed to OptionMapper when the key is unset, and OptionMapper
        // decides how it maps.
        updateInterval = OptionMapper.getUpdateInterval(preferences.getString(this.context.getString(R.string.pref_key_update_interval), "1:30"))
        OptionMapper.getDarkMode(preferences.getString(this.context.getString(R.string.pref_key_dark_mode), "auto"))
        OptionMapper.getWeatherSource(preferences.getString(this.context.getString(R.string.pref_key_weather_source), "accu"))
        OptionMapper.getLocationProvider(preferences.getString(this.context.getString(R.string.pref_key_location_provider), "native"))
        OptionMapper.getUIStyle(preferences.getString(this.context.getString(R.string.pref_key_ui_style), "material"))
        packageId = preferences.getString(this.context.getString(R.string.pref_key_package_id), this.context.getPackageName())

        // The default lists six card ids joined by '&'. A stored string is passed instead of the
        // default as a whole, so the two are never merged.
        cardDisplays = OptionMapper.getCardDisplayList(
            preferences.getString(
                this.context.getString(R.string.pref_key_card_display),
                "daily_overview&hourly_overview&air_quality&allergen&sunrise_sunset&life_details"
            )
        )

        // Uses the same '&' format as the card list, with five trend ids in the default.
        dailyTrendDisplays = OptionMapper.getDailyTrendDisplayList(
            preferences.getString(
                this.context.getString(R.string.pref_key_daily_trend_display),
                "temperature&air_quality&wind&uv_index&precipitation"
            )
        )

        OptionMapper.getWidgetWeekIconMode(preferences.getString(this.context.getString(R.string.pref_key_widget_week_icon_mode), "auto"))

        // These values are read without being kept
        preferences.getBoolean(this.context.getString(R.string.key_click_widget_to_refresh), false)
        preferences.getBoolean(this.context.getString(R.string.key_notification_minimal_icon), false)
        preferences.getBoolean(this.context.getString(R.string.key_notification_custom_color), false)
        preferences.getInt(this.context.getString(R.string.key_notification_background_color), ContextCompat.getColor(this.context, R.color.notification_background))
        OptionMapper.getNotificationTextColor(preferences.getString(this.context.getString(R.string.pref_key_notification_text_color), "dark"))
    }

    /**
     * Returns the value cached at construction, not a live read.
     */
    fun getPackageId(): String? = packageId

    /**
     * Read live on each call, so a value just written by setAutoRefresh is seen immediately.
     */
    fun isAutoRefresh(): Boolean {
        return preferences.getBoolean(context.getString(R.string.pref_key_auto_refresh), false)
    }

    fun setAutoRefresh(autoRefresh: Boolean) {
        // apply() updates the in-memory values at once and writes to disk in the background, so no
        // result or failure is reported here.
        preferences.edit().putBoolean(context.getString(R.string.pref_key_auto_refresh), autoRefresh).apply()
    }

    fun getDistanceUnit(): DistanceUnit {
        // A missing key yields "km". OptionMapper turns the id into a DistanceUnit, the reverse of
        // the unitId that setDistanceUnit stores.
        val unitId = preferences.getString(context.getString(R.string.pref_key_distance_unit), "km")
        return OptionMapper.getDistanceUnit(unitId)
    }

    fun setDistanceUnit(unit: DistanceUnit) {
        preferences.edit().putString(context.getString(R.string.pref_key_distance_unit), unit.unitId).apply()
    }

    fun getLanguage(): Language {
        // "follow_system" is the id used when no language has been chosen.
        val languageId = preferences.getString(context.getString(R.string.pref_key_language), "follow_system")
        return OptionMapper.getLanguage(languageId)
    }

    fun setLanguage(language: Language) {
        preferences.edit().putString(context.getString(R.string.pref_key_language), language.languageId).apply()
    }

    fun getPrecipitationUnit(): PrecipitationUnit {
        val unitId = preferences.getString(context.getString(R.string.pref_key_precipitation_unit), "mm")
        return OptionMapper.getPrecipitationUnit(unitId)
    }

    fun setPrecipitationUnit(unit: PrecipitationUnit) {
        preferences.edit().putString(context.getString(R.string.pref_key_precipitation_unit), unit.unitId).apply()
    }

    fun getPressureUnit(): PressureUnit {
        val unitId = preferences.getString(context.getString(R.string.pref_key_pressure_unit), "mb")
        return OptionMapper.getPressureUnit(unitId)
    }

    fun setPressureUnit(unit: PressureUnit) {
        preferences.edit().putString(context.getString(R.string.pref_key_pressure_unit), unit.unitId).apply()
    }

    fun getSpeedUnit(): SpeedUnit {
        val unitId = preferences.getString(context.getString(R.string.pref_key_speed_unit), "mps")
        return OptionMapper.getSpeedUnit(unitId)
    }

    fun setSpeedUnit(unit: SpeedUnit) {
        preferences.edit().putString(context.getString(R.string.pref_key_speed_unit), unit.unitId).apply()
    }

    fun getTemperatureUnit(): TemperatureUnit {
        val unitId = preferences.getString(context.getString(R.string.pref_key_temperature_unit), "c")
        return OptionMapper.getTemperatureUnit(unitId)
    }

    fun setTemperatureUnit(unit: TemperatureUnit) {
        preferences.edit().putString(context.getString(R.string.pref_key_temperature_unit), unit.unitId).apply()
    }

    fun getDayStartTime(): String? {
        // Returned as raw text with no parsing. The default is "07:00", and the result is nullable
        // because SharedPreferences.getString is.
        return preferences.getString(context.getString(R.string.pref_key_day_start_time), "07:00")
    }

    fun getDayEndTime(): String? {
        // Raw text like the start time, with a default of "21:00".
        return preferences.getString(context.getString(R.string.pref_key_day_end_time), "21:00")
    }

    /**
     * Returns the value cached at construction, not a live read.
     */
    fun getUpdateInterval(): UpdateInterval = updateInterval

    fun isTwelveHourClock(): Boolean {
        return preferences.getBoolean(context.getString(R.string.pref_key_haptic_feedback), false)
    }

    fun setTwelveHourClock(twelveHourClock: Boolean) {
        preferences.edit().putBoolean(context.getString(R.string.pref_key_haptic_feedback), twelveHourClock).apply()
    }

    fun isNotificationEnabled(): Boolean {
        // Notifications and the new and rain alerts default to on when never set, while the
        // toggles below default to off.
        return preferences.getBoolean(context.getString(R.string.pref_key_enable_notifications), true)
    }

    fun isAlertEnabled(): Boolean {
        return preferences.getBoolean(context.getString(R.string.pref_key_enable_new_alert), true)
    }

    fun isRainAlertEnabled(): Boolean {
        return preferences.getBoolean(context.getString(R.string.pref_key_enable_rain_alert), true)
    }

    fun isNotificationDismissible(): Boolean {
        return preferences.getBoolean(context.getString(R.string.pref_key_compact_layout), false)
    }

    fun isHourlyAlertEnabled(): Boolean {
        return preferences.getBoolean(context.getString(R.string.pref_key_show_hourly), false)
    }

    fun isNotificationBigViewHidden(): Boolean {
        return preferences.getBoolean(context.getString(R.string.pref_key_show_wind), false)
    }

    fun isNotificationMinPriority(): Boolean {
        return preferences.getBoolean(context.getString(R.string.pref_key_show_humidity), false)
    }

    fun isNotificationHiddenOnLockScreen(): Boolean {
        return preferences.getBoolean(context.getString(R.string.pref_key_show_uv), false)
    }

    fun isTemperatureInStatusBar(): Boolean {
        return preferences.getBoolean(context.getString(R.string.pref_key_show_daily), false)
    }

    fun isShowAlerts(): Boolean {
        // Cached at construction from the weather alerts key, unlike the live-read toggles around
        // it.
        return showAlerts
    }

    fun setHourlyAlertEnabled(hourlyAlertEnabled: Boolean) {
        preferences.edit().putBoolean(context.getString(R.string.pref_key_show_hourly), hourlyAlertEnabled).apply()
    }

    fun setTemperatureInStatusBar(temperatureInStatusBar: Boolean) {
        preferences.edit().putBoolean(context.getString(R.string.pref_key_show_daily), temperatureInStatusBar).apply()
    }

    fun isShowPrecipitation(): Boolean {
        return preferences.getBoolean(context.getString(R.string.pref_key_show_precipitation), false)
    }

    fun setWidgetPosition(widgetPosition: Int) {
        // Stored under a literal key rather than a string resource, so getWidgetPosition must use
        // the same literal.
        preferences.edit().putInt("widgPostop", widgetPosition).apply()
    }

    fun getWidgetPosition(): Int {
        // Returns 0 when the position was never set.
        return preferences.getInt("widgPostop", 0)
    }

    companion object {
        /**
         * Volatile, so a thread that skips the lock still sees a fully published instance.
         */
        @Volatile
        private var instance: AppSettings? = null

        @JvmStatic
        fun get(context: Context): AppSettings = getOrCreate(context)

        fun getOrCreate(context: Context): AppSettings {
            // Double-checked locking: the unlocked read is the fast path, and the second check
            // inside the lock stops two threads that both saw null from building two instances.
            // The context from the first call is the one kept, and contexts passed later are
            // ignored.
            return instance ?: synchronized(AppSettings::class.java) {
                instance ?: AppSettings(context).also { instance = it }
            }
        }
    }
}
