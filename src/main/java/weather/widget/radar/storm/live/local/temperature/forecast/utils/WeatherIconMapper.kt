/*
 * Turns the app's numeric weather state ids into icons, given either as drawable resource ids or
 * as loaded Drawables, in a large set and a small set. A raw condition code is first reduced to a
 * state id by the category function. That id, with a day flag that the day-icon check can derive
 * from an icon id's last character, then selects a resource in each lookup. Null or unknown state
 * ids fall back to a sun icon. The Drawable lookups need a non-null Context and throw when it, or
 * the loaded resource, is null.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.utils

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

import weather.widget.radar.storm.live.local.temperature.forecast.R

object WeatherIconMapper
{

    // Icon ids ending in 'd' denote daytime icons.
    fun isDayIcon(iconId: String): Boolean {
        // The check is case-sensitive, so a trailing 'D' gives false. An empty id has no last
        // character, so indexing at length-1 (which is -1) throws StringIndexOutOfBoundsException.
        return  iconId[iconId.length-1] == 'd'
    }

    // Loads the large icon for a state id through ResourcesCompat with a null theme. The ids and
    // branches mostly follow getWeatherIconResId, but not for every state, so changes must be made
    // in both places.
    fun getWeatherDrawable(context: Context?, weatherStateId: Int?, isDay: Boolean): Drawable
    {
        // A null weatherStateId matches no constant and takes the else branch, so it gets the
        // daytime sun icon even when isDay is false.
        return when (weatherStateId) {
            1 ->
                if (isDay) {
                    // Both !! operators throw NullPointerException: the first for a null context,
                    // the second if getDrawable returns null for the resource.
                    ResourcesCompat.getDrawable(context!!.resources, R.drawable.sunny, null)!!
                } else {
                    ResourcesCompat.getDrawable(context!!.resources, R.drawable.moon, null)!!
                }
            13 ->
                if (isDay) {
                    ResourcesCompat.getDrawable(context!!.resources, R.drawable.ic_xxlong_line_rain_sunny, null)!!
                } else {
                    ResourcesCompat.getDrawable(context!!.resources, R.drawable.ic_rainy_night, null)!!
                }
           2 ->
                if (isDay) {
                    ResourcesCompat.getDrawable(context!!.resources, R.drawable.ic_xxlong_line_clouds, null)!!
                } else {
                    ResourcesCompat.getDrawable(context!!.resources, R.drawable.ic_xxlong_line_cloudy_moon, null)!!
                }
            // Both branches load the same drawable, so isDay has no effect for state 3.
            3-> {
                if (isDay)
                {
                    ResourcesCompat.getDrawable(context!!.resources, R.drawable.ic_long_line_clouds, null)!!
                }else{
                    ResourcesCompat.getDrawable(context!!.resources, R.drawable.ic_long_line_clouds, null)!!
                }
            }

            // States 8 and 9 give the same foggy drawable, and states 7 and 8 through 12 ignore
            // isDay.
            8->
            {
                ResourcesCompat.getDrawable(context!!.resources, R.drawable.foggy, null)!!
            }

             7->ResourcesCompat.getDrawable(context!!.resources,R.drawable.hail, null)!!
            9->
            {
                ResourcesCompat.getDrawable(context!!.resources,R.drawable.foggy, null)!!
            }
            4-> ResourcesCompat.getDrawable(context!!.resources, R.drawable.rain, null)!!
            6->ResourcesCompat.getDrawable(context!!.resources,R.drawable.sleet, null)!!
            5 -> if(isDay) ResourcesCompat.getDrawable(context!!.resources,R.drawable.ic_long_line_rainy_light, null)!! else
                    ResourcesCompat.getDrawable(context!!.resources,R.drawable.ic_xxlong_line_cloudy_rainy_2, null)!!

            // One branch covers both 10 and 11, so they always give the same thunderstorm icon.
            11,10-> ResourcesCompat.getDrawable(context!!.resources,R.drawable.thunderstorm, null)!!
            12->ResourcesCompat.getDrawable(context!!.resources,R.drawable.wind, null)!!
            else -> ResourcesCompat.getDrawable(context!!.resources,R.drawable.sunny, null)!!
        }
    }

    // Gives only the resource id and loads nothing, so it needs no Context. It can differ from
    // getWeatherDrawable for the same input. For example, state 8 gives a cloud resource here but
    // foggy there.
    fun getWeatherIconResId(weatherStateId: Int?, isDay: Boolean): Int
    {
        return when (weatherStateId) {
            1 ->
                if (isDay)
                {
                    R.drawable.sunny
                } else {
                    R.drawable.moon
                }
            13 ->
                if (isDay) {
                    R.drawable.ic_xxlong_line_rain_sunny
                } else {
                    R.drawable.ic_rainy_night
                }
            2 ->
                if(isDay) {
                    R.drawable.ic_xxlong_line_clouds
                } else {
                    // At night, states 2 and 3 share this one resource here, while
                    // getWeatherDrawable gives them different night icons.
                    R.drawable.ic_long_line_cloudy_moon_filled_fill0_wght400_grad0_opsz24
                }
            3-> {
                if(isDay)
                {
                    R.drawable.ic_long_line_clouds
                }else{
                    R.drawable.ic_long_line_cloudy_moon_filled_fill0_wght400_grad0_opsz24
                }

            }

            8-> R.drawable.ic_long_line_clouds_filled_fill0_wght400_grad0_opsz24


             7->R.drawable.hail
            9->
            {
                R.drawable.ic_long_line_clouds
            }
            4-> R.drawable.rain
            6->  R.drawable.sleet
           // State 5 gives snow for both values of isDay, whereas getWeatherDrawable picks a day
           // or a night rain icon.
           5-> R.drawable.snow
            // States 10 and 11 give a rainy resource here but thunderstorm in getWeatherDrawable.
            11,10-> R.drawable.ic_long_line_rainy
            12->R.drawable.wind
            else -> R.drawable.sunny
        }
    }


    // This is the small-icon table. For every state id, null included, it gives the same resource
    // that getSmallWeatherDrawable loads, so the two stay in step only if edited together.
    fun getSmallWeatherIconResId(weatherStateId: Int?, isDay: Boolean): Int
    {
        return when (weatherStateId) {
            1 ->
                if (isDay) {
                    R.drawable.sun
                } else {
                    R.drawable.ic_long_line_clear_night_filled_fill0_wght400_grad0_opsz24
                }
            13 ->
                if (isDay) {
                    R.drawable.ic_long_line_sunny
                } else {
                    R.drawable.ic_long_line_moon_filled_fill0_wght400_grad0_opsz24
                }
            // States 2 and 13 share the same day and night pair in the small set.
            2 ->
                if(isDay) {
                    R.drawable.ic_long_line_sunny
                } else {
                    R.drawable.ic_long_line_moon_filled_fill0_wght400_grad0_opsz24
                }
            3->
            {
                R.drawable.ic_cloudy
            }
            8->R.drawable.foggy_small


             7->R.drawable.hail_small
            9->
            {
                R.drawable.foggy_small
            }
            4-> R.drawable.rain_small
            6->  R.drawable.sleet_small
            // State 5 is one of only three states (1, 2 and 13 are the others besides it) whose
            // small icon depends on isDay.
            5->if(isDay){ R.drawable.ic_long_line_lightning_2}else {R.drawable.ic_long_line_lightning_3}
            11,10-> R.drawable.thunderstorm_small
            12->R.drawable.wind_small
            else -> R.drawable.sun
        }
    }

    // Status-bar (small) icon of the weather notification: the small icon of the state.
    fun getNotificationIconRes(weatherStateId: Int?, isDay: Boolean): Int =
        getSmallWeatherIconResId(weatherStateId, isDay)

    // Drawable form of the small-icon table. It throws on a null context just as the large
    // Drawable lookup does.
    fun getSmallWeatherDrawable(context: Context?, weatherStateId: Int?, isDay: Boolean): Drawable
    {
        return when (weatherStateId) {
            1 ->
                if (isDay) {
                    ResourcesCompat.getDrawable(context!!.resources, R.drawable.sun, null)!!
                } else {
                    ResourcesCompat.getDrawable(context!!.resources, R.drawable.ic_long_line_clear_night_filled_fill0_wght400_grad0_opsz24, null)!!
                }
            13 ->
                if (isDay) {
                    ResourcesCompat.getDrawable(context!!.resources, R.drawable.ic_long_line_sunny, null)!!
                } else {
                    ResourcesCompat.getDrawable(context!!.resources, R.drawable.ic_long_line_moon_filled_fill0_wght400_grad0_opsz24, null)!!
                }
            2 ->
                if(isDay) {
                    ResourcesCompat.getDrawable(context!!.resources,R.drawable.ic_long_line_sunny, null)!!
                } else {
                    ResourcesCompat.getDrawable(context!!.resources,R.drawable.ic_long_line_moon_filled_fill0_wght400_grad0_opsz24, null)!!
                }
            3->
            {
                ResourcesCompat.getDrawable(context!!.resources,R.drawable.ic_cloudy, null)!!
            }
            8->ResourcesCompat.getDrawable(context!!.resources,R.drawable.foggy_small, null)!!


            7->ResourcesCompat.getDrawable(context!!.resources,R.drawable.hail_small, null)!!
            9->
            {
                ResourcesCompat.getDrawable(context!!.resources,R.drawable.foggy_small, null)!!
            }
            4-> ResourcesCompat.getDrawable(context!!.resources, R.drawable.rain_small, null)!!
            6->ResourcesCompat.getDrawable(context!!.resources,R.drawable.sleet_small, null)!!
           5-> if(isDay) ResourcesCompat.getDrawable(context!!.resources,R.drawable.ic_long_line_lightning_2, null)!! else
                       ResourcesCompat.getDrawable(context!!.resources,R.drawable.ic_long_line_lightning_3, null)!!

            11,10-> ResourcesCompat.getDrawable(context!!.resources,R.drawable.thunderstorm_small, null)!!
            12->ResourcesCompat.getDrawable(context!!.resources,R.drawable.wind_small, null)!!
            else -> ResourcesCompat.getDrawable(context!!.resources,R.drawable.sun, null)!!
        }
    }

    // Maps a weather condition code to the app's weather state id.
    fun getIconCategory(weatherId: Int, isDay: Boolean = false): Int {
        // The branches are tested in order, and the first match wins. The only results are 1, 2,
        // 3, 4, 5, 9 and 11, so states 6, 7, 8, 10, 12 and 13 never come from this function.
        return when {
            weatherId == 800 -> 1
            weatherId == 801 || weatherId == 802 -> 2
            weatherId == 803 || weatherId == 804 -> 3
            // 800 is taken by the first branch, so this range in effect covers 700 to 799 only.
            weatherId in 700..799 -> 9
            weatherId in 600..699 -> 5
            // Both ranges are closed. For example, 550 gives 4, but 551 and 331 match nothing here
            // or below, and they fall through to 1.
            weatherId in 500..550 || weatherId in 300..330 -> 4
            // Codes above 240 and below 300, for example 250, reach the else branch and give 1.
            weatherId in 200..240 -> 11
            else -> 1
        }
    }
}
