/*
 * Abstract card holder that adds, on top of the animated base, a bind step requiring the item view
 * to be a CardView with margin layout params.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.main.adapter.main.holder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import forecast.api.WeatherNew

@SuppressLint("ObjectAnimatorBinding")
abstract class MainCardHolder(view: View) : AnimatedCardHolder(view) {

    override fun bind(context: Context?, weather: WeatherNew?, activity: Activity?) {
        super.bind(context, weather, activity)

        // Both casts throw if the root is not a CardView or its params carry no margins.
        // Reassigning the params requests a new layout.
        val cardView = itemView as CardView
        val layoutParams = cardView.layoutParams as ViewGroup.MarginLayoutParams

        cardView.layoutParams = layoutParams
    }

    override fun cancelAnimations() {
        super.cancelAnimations()
    }

}
