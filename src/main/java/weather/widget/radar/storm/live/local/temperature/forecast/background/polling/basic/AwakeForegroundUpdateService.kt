/*
 * Runs as a started, not bound, service that shows a minimal progress notification while every
 * saved location is refreshed through DataLoader.refreshAll. When the last location answers,
 * finishUpdate redraws the widgets from the first location, removes the notification and stops the
 * service for that start request.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.background.polling.basic

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import widgets.WidgetUpdater

/**
 * Background refresh, started by IntentNavigator.startForegroundUpdateService: refreshes the
 * weather of every saved location, then redraws the notification and the widgets from the first
 * one and stops.
 */
class AwakeForegroundUpdateService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Promoted before the refresh begins, as a service started with startForegroundService
        // must call startForeground soon after starting.
        startForeground(NOTIFICATION_ID, buildProgressNotification())
        WeatherFlow.getDataLoader().refreshAll(this) { finishUpdate(startId) }
        // Not sticky: if the process is killed, the system does not restart the service to redo
        // the refresh.
        return START_NOT_STICKY
    }

    private fun finishUpdate(startId: Int) {
        // When no first location is found, the widgets are left as they are.
        WidgetUpdater.loadFirstLocation()?.let { WidgetUpdater.updateWidgets(this, it) }
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        // Passing startId stops the service only if no later start request has arrived.
        stopSelf(startId)
    }

    private fun buildProgressNotification() =
        NotificationCompat.Builder(this, CHANNEL_ID).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(CHANNEL_ID, WeatherFlow.getChannelName(this@AwakeForegroundUpdateService, CHANNEL_ID), NotificationManager.IMPORTANCE_MIN)
                getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
            }
            setSmallIcon(R.drawable.sun)
            setContentTitle(getString(R.string.updating_weather))
            setPriority(NotificationCompat.PRIORITY_MIN)
        }.build()

    companion object {
        private const val NOTIFICATION_ID = 2
        private const val CHANNEL_ID = "background"
    }
}
