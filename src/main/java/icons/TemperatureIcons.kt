package icons

import android.content.Context

/**
 * Status-bar icons that show a temperature: one drawable per whole degree from -40 to 122 (the
 * range of both units), named temp_minus_N and temp_N. Values outside it take the nearest end.
 */
object TemperatureIcons {
    private const val LOWEST = -40
    private const val HIGHEST = 122

    fun getIconRes(context: Context, temperature: Int): Int {
        val degrees = temperature.coerceIn(LOWEST, HIGHEST)
        val name = if (degrees < 0) "temp_minus_${-degrees}" else "temp_$degrees"
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }
}
