package weather.widget.radar.storm.live.local.temperature.forecast.utils

import android.content.Context
import java.util.Locale

object LocaleUtils {

    /**
     * Makes the locale the default one and that of the context's and the application's
     * resources, so text loaded afterwards comes in its language.
     */
    fun applyLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        for (resources in listOf(context.resources, context.applicationContext.resources)) {
            val configuration = resources.configuration
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
