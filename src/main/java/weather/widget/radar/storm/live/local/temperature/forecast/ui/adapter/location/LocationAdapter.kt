/*
 * Shows saved locations in a RecyclerView, with a weather icon, name, description and temperature
 * for each row, and passes row taps and delete taps to a listener. The adapter keeps the list and
 * a selected location, and updateLocations replaces the list and redraws every row. Each bind
 * reads the current location and its current, hourly and daily weather from WeatherFlow's DAO,
 * then attaches that weather to the location object. Which controls a row shows depends on
 * IntentNavigator's enabled flag and on the row position. Some rows also host a native ad, and a
 * row tap goes through an interstitial call before it reaches the listener.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.ui.adapter.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import weather.widget.radar.storm.live.local.temperature.forecast.R
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAdView

import app.intent.IntentNavigator
import forecast.api.WeatherNew

import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.TemperatureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.utils.WeatherIconMapper
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel

/**
 * Within this class, context is only used once, to read the temperature unit.
 */
class LocationAdapter(
    context: Context,
    private val activity: Activity,
    locationModelList: List<LocationModel>,
    private val listener: OnLocationActionListener,
    editMode: Boolean
) : RecyclerView.Adapter<LocationAdapter.WeatherViewHolder>() {

    private var locations: List<LocationModel> = locationModelList
    /**
     * Every bind overwrites this with the database's current location, so a value given to
     * setSelectedLocation lasts only until the next row is bound.
     */
    private var selectedLocation: LocationModel? = null
    /**
     * The unit is read once, at construction, so a later settings change appears only in an
     * adapter built after it.
     */
    private val temperatureUnit: TemperatureUnit

    init {
        temperatureUnit = AppSettings.get(context).getTemperatureUnit()
    }

    // Method to set selected location
    fun setSelectedLocation(location: LocationModel?) {
        this.selectedLocation = location
    }

    // Method to update locations and notify adapter
    fun updateLocations(locationModelList: List<LocationModel>) {
        this.locations = locationModelList
        // Every visible row is rebound, and each rebind reads the database again.
        notifyDataSetChanged()
    }

    // Interface for handling action listeners
    interface OnLocationActionListener {
        /**
         * The adapter passes locations[position] here, so the location it sends is whatever the
         * list holds at click time.
         */
        fun onItemClick(itemView: View?, location: LocationModel?, position: Int)
        fun onDeleteClick(view: View?, location: LocationModel?, position: Int)
    }

    // Method to create new ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_location, parent, false)
        return WeatherViewHolder(view)
    }

    // Method to bind data to the views
    override fun onBindViewHolder(holder: WeatherViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Only the position is handed over; the holder reads all row data from locations by that
        // index.
        holder.bind(position)
    }

    override fun getItemCount(): Int = locations.size

    fun getSelectedLocation(): LocationModel? = selectedLocation
    fun getLocations(): List<LocationModel> = locations

    inner class WeatherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val weatherIcon: ImageView = itemView.findViewById(R.id.weatherIcon)
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val temperatureView: TextView = itemView.findViewById(R.id.temperatureView)
        private val descriptionView: TextView = itemView.findViewById(R.id.descriptionView)
        private val deleteButton: ImageView = itemView.findViewById(R.id.deleteButton)
        private val cursorIcon: ImageView = itemView.findViewById(R.id.cursorIcon)
        private val itemContainer: View = itemView.findViewById(R.id.itemContainer)
        private val menuIcon: ImageView = itemView.findViewById(R.id.menuIcon)

        /**
         * The DAO calls return their values directly, so the reads run inside the bind itself and
         * are repeated for every row that binds.
         */
        fun bind(position: Int) {
            // Fetching the selected location from the database
            selectedLocation = WeatherFlow.getDatabase().weatherDao.getCurrentLocation()

            // Fetching weather data for the selected location
            selectedLocation?.let {
                // The uid comes from the same object that it refers to.
                val currentWeather = WeatherFlow.getDatabase().weatherDao.getCurrent(selectedLocation?.uid)
                val hourlyForecasts = WeatherFlow.getDatabase().weatherDao.getHourlyForecasts(selectedLocation?.uid)
                val dailyForecasts = WeatherFlow.getDatabase().weatherDao.getDailyForecasts(selectedLocation?.uid)

                // The assembled weather is stored on the database's current location, which is the
                // object the first row's title reads from.
                it.weather = WeatherNew(currentWeather, hourlyForecasts, dailyForecasts)
            }

            // Row controls depend on the mode flag and the position
            if (IntentNavigator.getEnabled() && position > 0) {
                deleteButton.visibility = View.VISIBLE
                weatherIcon.visibility = View.INVISIBLE
                menuIcon.visibility = View.VISIBLE
                temperatureView.visibility = View.INVISIBLE
            } else if (IntentNavigator.getEnabled() && position == 0) {
                deleteButton.visibility = View.INVISIBLE
                weatherIcon.visibility = View.VISIBLE
                menuIcon.visibility = View.VISIBLE
                temperatureView.visibility = View.INVISIBLE
            } else {
                deleteButton.visibility = View.INVISIBLE
                weatherIcon.visibility = View.VISIBLE
                menuIcon.visibility = View.INVISIBLE
                temperatureView.visibility = View.VISIBLE
            }

            val context = itemView.context

            // The first row shows the cursor icon and its own background
            when (position) {
                // The 1 branch and the else branch set the same values.
                0 -> {
                    cursorIcon.visibility = View.VISIBLE
                    itemContainer.background = AppCompatResources.getDrawable(context, R.drawable.bg_location_current)
                }
                1 -> {
                    cursorIcon.visibility = View.GONE
                    itemContainer.background = AppCompatResources.getDrawable(context, R.drawable.bg_location)
                }
                else -> {
                    cursorIcon.visibility = View.GONE
                    itemContainer.background = AppCompatResources.getDrawable(context, R.drawable.bg_location)
                }
            }

            // Ad conditions for showing/hiding ad views
            val adContainer = itemView.findViewById<FrameLayout>(R.id.adContainerBottom)
            // The modulo test already covers row 0, so the ad slot is considered for rows 0, 3, 6
            // and so on. A holder without a position (-1) gives -1 % 3 == -1, so its ad stays
            // hidden.
            if (adapterPosition % 3 == 0 || adapterPosition == 0) {
                if (WeatherFlow.admobUtil.shouldShowAd(0)) {
                    adContainer.visibility = View.VISIBLE
                    WeatherFlow.admobUtil.loadNativeAd(adContainer.findViewById<NativeAdView>(R.id.adView))
                } else {
                    adContainer.visibility = View.GONE
                }
            } else {
                adContainer.visibility = View.GONE
            }

            // Logic to set weather icons and descriptions
            val weatherStateId = locations[position].weather?.current?.weatherStateId
            // When weather or its current data is missing, the icon is drawn as daytime and
            // weatherStateId is passed on as null.
            val isDayTime = locations[position].weather?.current?.isWeatherStateIdDay ?: true
            weatherIcon.setImageDrawable(WeatherIconMapper.getWeatherDrawable(context, weatherStateId, isDayTime))

            if (position == 0) {
                // The first row's title comes from the database's current location and not from
                // locations[0]; if there is no current location, the title is set to null.
                titleView.text = selectedLocation?.weather?.current?.name?.capitalize()
            } else {
                titleView.text = locations[position].name?.capitalize()
            }

            descriptionView.text = locations[position].weather?.current?.description?.capitalize()

            // When temp is null, the text is cleared. toInt truncates toward zero, so 21.7
            // shows "21°" and -3.6 shows "-3°".
            if (locations[position].weather?.current?.temp != null) {
                temperatureView.text = temperatureUnit.getShortTemperatureText(context, locations[position].weather?.current?.temp!!.toInt())
            } else {
                temperatureView.text = ""
            }

            // Delete button click listener
            deleteButton.setOnClickListener {
                // The lambda reads locations when it is clicked, at the position captured during
                // this bind.
                listener.onDeleteClick(it, locations[position], position)
            }

            // Item click listener with ad display
            itemContainer.setOnClickListener {
                // The listener is only called from inside the callback given to showInterstitial,
                // so a tap reaches onItemClick only if that callback runs.
                WeatherFlow.admobUtil.showInterstitial(activity, 50) {
                    listener.onItemClick(it, locations[position], position)
                }
            }
        }
    }
}
