/*
 * Shows the saved locations in a vertical list where the user can open search, switch to delete
 * mode, remove a location or pick one for the host. onCreateView creates a fresh LiveData, then
 * setupViews sets the weather background, registers the observer and wires the views. It also
 * builds the adapter from database rows. loadLocations fetches weather for locations that lack it
 * and publishes the whole list, which the observer hands to adapter.updateLocations. Delete mode
 * is a flag kept by IntentNavigator, and the adapter is redrawn after each change to it.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity
import weather.widget.radar.storm.live.local.temperature.forecast.ui.adapter.location.LocationAdapter
import weather.widget.radar.storm.live.local.temperature.forecast.utils.ActivityMessages
import weather.widget.radar.storm.live.local.temperature.forecast.weather.model.LocationModel
import forecast.api.WeatherNew
import weather.loader.WeatherLoader
import app.intent.IntentNavigator

class LocationManageFragment : Fragment() {
    private lateinit var adapter: LocationAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var locationPickedListener: LocationPickedListener
    private lateinit var backArrow: ImageView
    private lateinit var editLoc: ImageView
    private lateinit var cardView: CardView
    private lateinit var container: FrameLayout
    /**
     * Request code passed to openSearch; stays 0 until setSearchCode is called.
     */
    private var searchCode = 0

    interface LocationPickedListener {
        fun onLocationPicked(location: LocationModel?, position: Int)
    }

    /**
     * Recreated in every onCreateView, so each view gets its own LiveData and never sees a value
     * published for an earlier view.
     */
    private var locationsLiveData: MutableLiveData<List<LocationModel>>? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_location_manage_new, container, false)
        locationsLiveData = MutableLiveData()
        setupViews(view)
        return view
    }

    override fun onStart() {
        super.onStart()
    }

    private fun setupViews(view: View) {
        val database = WeatherFlow.getDatabase()
        // The background follows the saved current weather of the row with id 1; when there is
        // none it falls back to state 1 with day set to true.
        if (database?.weatherDao?.getCurrent(1L)?.weatherStateId != null) {
            IntentNavigator.applyContainerBackground(
                WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1L)?.weatherStateId,
                WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1L)?.isWeatherStateIdDay!!, requireActivity(), view
            )
        } else {
            IntentNavigator.applyContainerBackground(
                1,
                true,
                requireActivity(), view
            )
        }
        // The observer is bound to the fragment view's lifecycle, so it goes with the view and
        // a recreated view leaves no observer behind. loadLocations only ever
        // publishes a non-null list, which is what the !! relies on.
        locationsLiveData!!.observe(viewLifecycleOwner) { locationModels: List<LocationModel>? ->
            onLocationsChanged(
                locationModels!!
            )
        }
        // This runs before the adapter exists on the lines below, but LiveData delivers only once
        // the view lifecycle reaches STARTED. A list published by an early callback is therefore
        // held until then, by which time adapter is set.
        loadLocations()
        backArrow = view.findViewById(R.id.imgBackArrow)
        container = view.findViewById(R.id.containerIn)
        editLoc = view.findViewById(R.id.editLoc)
        cardView = view.findViewById(R.id.fragment_location_manage_searchBar)

        // The banner ad is placed in the containerIn frame.
        WeatherFlow.admobUtil.loadBannerAd(container, requireActivity())
        backArrow.setOnClickListener { onBackArrowClick(it) }
        cardView.setOnClickListener { onCardClick(it) }
        cardView.transitionName = getString(R.string.local_img)
        val searchButton = view.findViewById<View>(R.id.btn_search)
        searchButton.setOnClickListener { onSearchIconClick(it) }

        // The first list comes straight from the database: each location that already has weather
        // gets its current conditions by uid. Locations without weather are still added so they
        // show at once, and LiveData updates replace this list later.
        val models = WeatherFlow.getDatabase().weatherDao.allLocations
        val locations = ArrayList<LocationModel>()
        for (model in models) {
            val weather = model.weather
            if (weather != null) {
                weather.current = WeatherFlow.getDatabase().weatherDao.getCurrent(model.uid)
            }
            locations.add(model)
        }
        // false starts the adapter outside edit mode.
        createAdapter(false, locations)
        recyclerView = view.findViewById(R.id.fragment_location_manage_recyclerView)
        // The list is vertical, so the dividers run between its rows.
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(
            LinearLayoutManager(
                requireActivity(), LinearLayoutManager.VERTICAL, false
            )
        )
        editLoc.setOnClickListener { v: View -> onEditClick(v) }
    }

    private fun onLocationsChanged(locations: List<LocationModel>) {
        adapter.updateLocations(locations)
    }

    /**
     * setEnabled(false) runs at once, not after the interstitial, so delete mode is off before the
     * activity goes back in the callback.
     */
    private fun onBackArrowClick(view: View?) {
        WeatherFlow.admobUtil
            .showInterstitial(
                requireActivity(), 25
            ) { requireActivity().onBackPressed() }
        IntentNavigator.setEnabled(false)
    }

    /**
     * Resets the icon and the flag, and redraws the rows so none stays in delete mode, before
     * search opens from the card with searchCode.
     */
    private fun onCardClick(view: View?) {
        editLoc.setImageDrawable(resources.getDrawable(R.drawable.ic_edit_location))
        IntentNavigator.setEnabled(false)
        adapter.notifyDataSetChanged()
        IntentNavigator.openSearch(requireActivity(), cardView, searchCode)
    }

    /**
     * Same reset as onCardClick; only the extra true argument to openSearch differs.
     */
    private fun onSearchIconClick(view: View?) {
        editLoc.setImageDrawable(resources.getDrawable(R.drawable.ic_edit_location))
        IntentNavigator.setEnabled(false)
        adapter.notifyDataSetChanged()
        IntentNavigator.openSearch(requireActivity(), cardView, searchCode, true)
    }

    /**
     * Toggles delete mode. When the flag is off it shows the delete icon and turns the flag on,
     * otherwise it restores the edit icon and turns it off. notifyDataSetChanged redraws every row
     * for the new mode.
     */
    private fun onEditClick(view: View?) {
        if (!IntentNavigator.getEnabled()) {
            editLoc.setImageDrawable(resources.getDrawable(R.drawable.ic_delete))
            IntentNavigator.setEnabled(true)
        } else {
            editLoc.setImageDrawable(resources.getDrawable(R.drawable.ic_edit_location))
            IntentNavigator.setEnabled(false)
        }
        adapter.notifyDataSetChanged()
    }

    // Loads weather for saved locations that have none yet and republishes the list
    private fun loadLocations() {
        val database = WeatherFlow.getDatabase()
        // A missing database or an empty table returns without publishing, so the adapter keeps
        // its current list.
        val models = database?.weatherDao?.allLocations ?: return
        if (models.isEmpty()) {
            return
        }
        for (location in models) {
            // Only locations with no weather get a loader. Each callback publishes the same models
            // list, so with 2 such locations, each getting a cached then a loaded result, the
            // observer can fire 4 times.
            if (location.weather == null) {
                val loader = WeatherLoader(location)
                loader.updateWeather(
                    false,
                    requireContext(),
                    object : WeatherLoader.Callback {
                        override fun onWeatherLoaded(weatherNew: WeatherNew?) {
                            super.onWeatherLoaded(weatherNew)
                            // The weather is set on the shared model before publishing, so the
                            // list sent out already carries it.
                            location.weather = weatherNew
                            locationsLiveData?.value = models
                        }

                        override fun onCachedWeather(weatherNew: WeatherNew?) {
                            location.weather = weatherNew
                            locationsLiveData?.value = models
                        }

                        // On error the location keeps null weather and nothing is published.
                        override fun onError() {
                        }
                    })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * After the interstitial closes, weather loading restarts and a message is shown; the host
     * activity must be a GeoActivity for the cast to succeed.
     */
    fun showLocationInterstitial() {
        WeatherFlow.admobUtil
            .showInterstitial(requireActivity(), 25) {
                loadLocations()
                ActivityMessages.showMessage(requireActivity() as GeoActivity, getString(R.string.running_in_background))
            }
    }

    fun setLocationPickedListener(listener: LocationPickedListener) {
        locationPickedListener = listener
    }

    /**
     * Only requestCode is kept, as the code later passed to openSearch.
     */
    fun setSearchCode(requestCode: Int, resultCode: Int) {
        searchCode = requestCode
    }

    fun setSelectionMode(b: Boolean) {}
    fun clearSelection() {}
    /**
     * edit is passed through as the adapter's last argument; setupViews passes false.
     */
    fun createAdapter(edit: Boolean, weatherList: ArrayList<LocationModel>) {
        adapter = LocationAdapter(
            requireContext(), requireActivity(), weatherList,
            object : LocationAdapter.OnLocationActionListener {
                override fun onItemClick(view: View?, locationModel: LocationModel?, position: Int) {
                    // setLocationPickedListener must be called before any row is clicked.
                    // Otherwise the lateinit listener throws UninitializedPropertyAccessException.
                    locationPickedListener.onLocationPicked(locationModel, position)
                }

                // The row is removed from the database first. The new list reaches the adapter
                // only through loadLocations, which publishes from loader callbacks alone.
                override fun onDeleteClick(view: View?, location: LocationModel?, position: Int) {
                    WeatherFlow.getDatabase().weatherDao.deleteLocation(location)
                    loadLocations()
                    // The message also needs a GeoActivity host, like showLocationInterstitial.
                    ActivityMessages.showMessage(
                        requireActivity() as GeoActivity,
                        requireActivity().getString(
                            R.string.running_in_background_install_item
                        )
                    )
                }
            },
            edit
        )
    }
}
