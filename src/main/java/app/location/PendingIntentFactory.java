/*
 * Wraps the intent that IntentNavigator builds for a location in an activity PendingIntent that
 * can be handed out and fired later.
 */
package app.location;

import android.app.PendingIntent;
import android.content.Context;

import app.intent.IntentNavigator;
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel;

public abstract class PendingIntentFactory {

    public static PendingIntent createActivityPendingIntent(Context context, LocationModel location, int id) {
        // The id is the request code, so each distinct id yields its own PendingIntent, while
        // reusing an id replaces the existing one's extras with this location's data.
        return PendingIntent.getActivity(context, id, IntentNavigator.createMainLocationIntent(location), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
