/*
 * Lets the user pick the wind speed, pressure, precipitation, visibility, temperature and clock
 * units and shows the current choices. onCreateView inflates the layout and sets its background
 * from the current weather record, or from a default. onViewCreated binds the views, loads two
 * ads, fills each row from AppSettings, then attaches listeners. The radio-group handlers write to
 * that same AppSettings object and then sync notifications and widgets. Each unit card opens a
 * dialog with this fragment as its target, and the SettingsListener callbacks put the text they
 * receive into the matching row.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.intent.IntentNavigator

import app.settings.pressure.DistanceUnitDialog
import app.settings.pressure.PrecipitationUnitDialog
import app.settings.pressure.PressureUnitDialog
import app.settings.pressure.SettingsListener
import app.settings.pressure.SpeedUnitDialog

import permission.PermissionHelper

import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.TemperatureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings

class WeatherUnitsFragment : Fragment(), SettingsListener {

    /**
     * Clickable rows; each one opens the dialog for its unit.
     */
    private lateinit var windSpeedCard: View
    private lateinit var pressureCard: View
    private lateinit var precipitationCard: View
    private lateinit var visibilityCard: View

    /**
     * Show each unit's abbreviation, first from settings and later from the SettingsListener
     * callbacks.
     */
    private lateinit var windSpeedValue: TextView
    private lateinit var pressureValue: TextView
    private lateinit var precipitationValue: TextView
    private lateinit var visibilityValue: TextView

    /**
     * Their change listeners persist the choice, so they fire on both user taps and checks made in
     * code.
     */
    private lateinit var temperatureTypeGroup: RadioGroup
    private lateinit var timeFormatGroup: RadioGroup

    private lateinit var celsiusRadio: RadioButton
    private lateinit var fahrenheitRadio: RadioButton
    private lateinit var twelveHourRadio: RadioButton
    private lateinit var twentyFourHourRadio: RadioButton

    /**
     * Banner and native ad hosts; the native ad goes into the adView child of the medium
     * container.
     */
    private lateinit var adsContainer: FrameLayout
    private lateinit var adsMediumContainer: FrameLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_weather_units, container, false)

        // Apply the background for the current weather state, or the default one
        if (WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.weatherStateId != null) {
            // Background comes from the current record's weather state id and its day flag. The
            // record is looked up each time it is needed.
            IntentNavigator.applyContainerBackground(
                WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.weatherStateId,
                WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.isWeatherStateIdDay!!, requireActivity(), view
            )
        } else {
            // Fallback when no current record exists or its state id is null: state 1 in day mode.
            IntentNavigator.applyContainerBackground(
                1, true, requireActivity(), view
            )
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        windSpeedCard = view.findViewById(R.id.cvWindSpeed)
        pressureCard = view.findViewById(R.id.cvPressure)
        precipitationCard = view.findViewById(R.id.cvPrecipitation)
        visibilityCard = view.findViewById(R.id.cvVisibility)

        windSpeedValue = view.findViewById(R.id.tvWindSpeedValue)
        pressureValue = view.findViewById(R.id.tvPressureValue)
        precipitationValue = view.findViewById(R.id.tvPrecipitationValue)
        visibilityValue = view.findViewById(R.id.tvVisibilityValue)

        temperatureTypeGroup = view.findViewById(R.id.rgTemperatureType)
        timeFormatGroup = view.findViewById(R.id.rgTimeFormat)

        adsMediumContainer = view.findViewById(R.id.adsMediumContainer)
        adsContainer = view.findViewById(R.id.adsContainer)

        celsiusRadio = view.findViewById(R.id.rbC)
        fahrenheitRadio = view.findViewById(R.id.rbF)
        twelveHourRadio = view.findViewById(R.id.rb12)
        twentyFourHourRadio = view.findViewById(R.id.rb24)

        WeatherFlow.admobUtil.loadNativeAd(adsMediumContainer.findViewById(R.id.adView))
        WeatherFlow.admobUtil.loadBannerAd(adsContainer, requireActivity())

        // This one instance is captured by both radio listeners, so every write goes through it.
        val settings = AppSettings.getOrCreate(requireContext())

        // Each row shows the stored unit's abbreviation, which is localised through the context.
        windSpeedValue.text =
            settings.getSpeedUnit().getAbbreviation(requireContext())
        pressureValue.text =
            settings.getPressureUnit().getAbbreviation(requireContext())
        precipitationValue.text =
            settings.getPrecipitationUnit().getAbbreviation(requireContext())
        visibilityValue.text =
            settings.getDistanceUnit().getAbbreviation(requireContext())

        // These listeners are attached before the radios are checked below. Checking a button in
        // code can therefore run them, which writes the same value back, colours the labels and
        // syncs widgets.
        temperatureTypeGroup.setOnCheckedChangeListener { group, checkedId ->
            onTemperatureUnitChanged(settings, this, group, checkedId)
        }

        timeFormatGroup.setOnCheckedChangeListener { group, checkedId ->
            onTimeFormatChanged(settings, this, group, checkedId)
        }

        // Only one button per group is set checked, so the group always ends with exactly one
        // selection.
        val is12HourEnabled = settings.isTwelveHourClock()

        if (is12HourEnabled) {
            twelveHourRadio.isChecked = true
            twentyFourHourRadio.isChecked = false
        } else {
            twelveHourRadio.isChecked = false
            twentyFourHourRadio.isChecked = true
        }

        // Units are compared by unitId. Any stored unit whose id is not C's, such as F, checks the
        // Fahrenheit button.
        if (settings.getTemperatureUnit().unitId == TemperatureUnit.C.unitId) {
            celsiusRadio.isChecked = true
            fahrenheitRadio.isChecked = false
        } else {
            celsiusRadio.isChecked = false
            fahrenheitRadio.isChecked = true
        }

        // Each dialog is shown on the parent fragment manager with no tag, with this fragment as
        // target and request code 0.
        windSpeedCard.setOnClickListener {
            val dialog = SpeedUnitDialog()
            dialog.setTargetFragment(this, 0)
            dialog.show(parentFragmentManager, null)
        }

        pressureCard.setOnClickListener {
            val dialog = PressureUnitDialog()
            dialog.setTargetFragment(this, 0)
            dialog.show(parentFragmentManager, null)
        }

        precipitationCard.setOnClickListener {
            val dialog = PrecipitationUnitDialog()
            dialog.setTargetFragment(this, 0)
            dialog.show(parentFragmentManager, null)
        }

        visibilityCard.setOnClickListener {
            val dialog = DistanceUnitDialog()
            dialog.setTargetFragment(this, 0)
            dialog.show(parentFragmentManager, null)
        }
    }

    /**
     * The chosen label gets the primary text colour and the other gets the secondary one. Any
     * other id, such as -1 when the group is cleared, changes neither the setting nor the colours.
     */
    private fun onTemperatureUnitChanged(
        settings: AppSettings,
        fragment: WeatherUnitsFragment,
        group: RadioGroup?,
        checkedId: Int
    ) {
        when (checkedId) {
            R.id.rbC -> {
                settings.setTemperatureUnit(TemperatureUnit.C)
                celsiusRadio.setTextColor(resources.getColor(R.color.primary_text_color))
                fahrenheitRadio.setTextColor(resources.getColor(R.color.secondary_text_color))
            }
            R.id.rbF -> {
                settings.setTemperatureUnit(TemperatureUnit.F)
                fahrenheitRadio.setTextColor(resources.getColor(R.color.primary_text_color))
                celsiusRadio.setTextColor(resources.getColor(R.color.secondary_text_color))
            }
        }
        // This runs on every check change, even when the id matched neither button.
        PermissionHelper.syncNotificationAndWidgets(fragment.requireContext(), true)
    }

    /**
     * Follows the same pattern as the temperature handler, storing true for 12-hour and false for
     * 24-hour.
     */
    private fun onTimeFormatChanged(
        settings: AppSettings,
        fragment: WeatherUnitsFragment,
        group: RadioGroup?,
        checkedId: Int
    ) {
        when (checkedId) {
            R.id.rb12 -> {
                settings.setTwelveHourClock(true)
                twelveHourRadio.setTextColor(resources.getColor(R.color.primary_text_color))
                twentyFourHourRadio.setTextColor(resources.getColor(R.color.secondary_text_color))
            }
            R.id.rb24 -> {
                settings.setTwelveHourClock(false)
                twentyFourHourRadio.setTextColor(resources.getColor(R.color.primary_text_color))
                twelveHourRadio.setTextColor(resources.getColor(R.color.secondary_text_color))
            }
        }
        // The sync runs after the clock setting is stored, so notifications and widgets read the
        // new format.
        PermissionHelper.syncNotificationAndWidgets(fragment.requireContext(), true)
    }

    /**
     * The value arrives already formatted and is shown unchanged. Nothing is written to settings
     * here.
     */
    override fun onWindUnitChanged(value: String) {
        windSpeedValue.text = value
    }

    /**
     * The distance unit fills the visibility row.
     */
    override fun onDistanceUnitChanged(value: String) {
        visibilityValue.text = value
    }

    /**
     * Replaces only the label text; the stored precipitation unit is not read here.
     */
    override fun onPrecipitationUnitChanged(value: String) {
        precipitationValue.text = value
    }

    /**
     * Updates the pressure row directly from the given string.
     */
    override fun onPressureUnitChanged(value: String) {
        pressureValue.text = value
    }

    /** This screen has no language row. */
    override fun onLanguageChanged(value: String) {
    }
}
