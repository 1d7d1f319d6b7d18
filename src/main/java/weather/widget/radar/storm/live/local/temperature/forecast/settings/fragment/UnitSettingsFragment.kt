/*
 * Builds a settings screen for weather units, temperature scale, clock format and language, with
 * banner and native ads. onCreateView picks the background from the stored current weather.
 * onViewCreated loads AppSettings, binds views, starts the ads, then fills labels and radio
 * buttons from the stored values and attaches listeners. Radio changes write straight to
 * AppSettings and then call syncNotificationAndWidgets. Card clicks open unit dialogs that target
 * this fragment. The SettingsListener callbacks put the passed text into the matching label, and a
 * language change also applies the stored locale and reloads the app.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.settings.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.nativead.NativeAdView
import app.settings.pressure.DistanceUnitDialog
import app.settings.pressure.LanguageDialogFragment
import app.settings.pressure.PrecipitationUnitDialog
import app.settings.pressure.PressureUnitDialog
import app.settings.pressure.SettingsListener
import app.settings.pressure.SpeedUnitDialog
import permission.PermissionHelper
import app.intent.IntentNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.TemperatureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.settings.LocationViewModel
import weather.widget.radar.storm.live.local.temperature.forecast.utils.LocaleUtils

class UnitSettingsFragment : Fragment(), SettingsListener {

    /**
     * Set in bindViews and updated only after a location permission grant in
     * onRequestPermissionsResult.
     */
    private lateinit var sendNotificationDescView: TextView


    private lateinit var windSpeedCard: View
    private lateinit var windSpeedValue: TextView
    private lateinit var pressureCard: View
    private lateinit var pressureValue: TextView
    private lateinit var precipitationCard: View
    private lateinit var precipitationValue: TextView
    private lateinit var visibilityCard: View
    private lateinit var visibilityValue: TextView

    private lateinit var languageDescView: TextView
    private lateinit var languageView: View
    private lateinit var temperatureTypeGroup: RadioGroup
    private lateinit var celsiusButton: RadioButton
    private lateinit var fahrenheitButton: RadioButton
    private lateinit var timeFormatGroup: RadioGroup
    private lateinit var twelveHourButton: RadioButton
    private lateinit var twentyFourHourButton: RadioButton
    /**
     * Assigned first in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settings: AppSettings

    private val viewModel by viewModel<LocationViewModel>()
    private lateinit var containerLayout: FrameLayout

    /**
     * onRequestPermissionsResult ignores any result whose code differs from this one.
     */
    private val requestCode = 91

    companion object Factory {
        /**
         * Puts the action into the arguments under the key "action", so a null action is kept as a
         * null entry.
         */
        fun newInstance(action: String?): Fragment {
            val fragment: UnitSettingsFragment = UnitSettingsFragment()
            val args = Bundle()
            args.putString("action", action)
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupAds(view: View) {
        // The banner goes into containerIn and the native
        // ad into the adView inside adLayoutContainer.
        WeatherFlow.admobUtil.loadBannerAd(containerLayout, requireActivity())
        val adLayoutContainer = view.findViewById<FrameLayout>(R.id.adLayoutContainer)
        WeatherFlow.admobUtil.loadNativeAd(adLayoutContainer.findViewById<NativeAdView>(R.id.adView))
    }

    private fun bindViews(view: View) {
        windSpeedCard = view.findViewById(R.id.cvWindSpeed)
        pressureCard = view.findViewById(R.id.cvPressure)
        precipitationCard = view.findViewById(R.id.cvPrecipitation)
        visibilityCard = view.findViewById(R.id.cvVisibility)

        windSpeedValue = view.findViewById(R.id.tvWindSpeedValue)
        pressureValue = view.findViewById(R.id.tvPressureValue)
        precipitationValue = view.findViewById(R.id.tvPrecipitationValue)
        visibilityValue = view.findViewById(R.id.tvVisibilityValue)

        temperatureTypeGroup = view.findViewById(R.id.rgTemperatureType)
        celsiusButton = view.findViewById(R.id.rbC)
        fahrenheitButton = view.findViewById(R.id.rbF)
        twelveHourButton = view.findViewById(R.id.rb12)
        twentyFourHourButton = view.findViewById(R.id.rb24)
        sendNotificationDescView = view.findViewById(R.id.tvSendNotificationDesc)
    }

    private fun setupSettingsViews(view: View) {
        languageDescView = view.findViewById(R.id.tvLanguageDesc)
        languageView = view.findViewById(R.id.viewLanguage)
        // Reads the settings field, so onViewCreated must assign it before this call.
        languageDescView.setText(settings.getLanguage().getLanguageName(requireContext()))
        languageView.setOnClickListener { onLanguageClick(it) }

        timeFormatGroup = view.findViewById(R.id.rgTimeFormat)
        // These two lookups repeat the ones in bindViews and return the same views from the same
        // layout.
        twelveHourButton = view.findViewById(R.id.rb12)
        twentyFourHourButton = view.findViewById(R.id.rb24)

        // This local instance shadows the field, and the two radio listeners below capture it
        // rather than the field.
        val settings: AppSettings = AppSettings.getOrCreate(requireContext())
        windSpeedValue.setText(settings.getSpeedUnit().getAbbreviation(requireContext()))
        pressureValue.setText(settings.getPressureUnit().getAbbreviation(requireContext()))
        precipitationValue.setText(settings.getPrecipitationUnit().getAbbreviation(requireContext()))
        visibilityValue.setText(settings.getDistanceUnit().getAbbreviation(requireContext()))
        // The listeners are attached before the buttons are checked below. A setChecked(true) that
        // changes the checked button therefore runs the handler too. That applies the black and
        // grey text colours and saves the same value again.
        temperatureTypeGroup.setOnCheckedChangeListener { group, checkedId -> onTemperatureChanged(settings, group, checkedId) }
        timeFormatGroup.setOnCheckedChangeListener { group, checkedId -> onTimeFormatChanged(settings, group, checkedId) }

        // A true isTwelveHourClock checks the 12-hour button, false checks 24-hour.
        if (settings.isTwelveHourClock()) {
            twelveHourButton.setChecked(true)
            twentyFourHourButton.setChecked(false)
        } else {
            twelveHourButton.setChecked(false)
            twentyFourHourButton.setChecked(true)
        }

        // Units are compared by unitId, and any unit other than C checks the Fahrenheit button.
        if (settings.getTemperatureUnit().unitId ==  TemperatureUnit.C.unitId) {
            celsiusButton.setChecked(true)
            fahrenheitButton.setChecked(false)
        } else {
            celsiusButton.setChecked(false)
            fahrenheitButton.setChecked(true)
        }

        windSpeedCard.setOnClickListener { onWindSpeedClick(it) }

        pressureCard.setOnClickListener { onPressureClick(it) }

        precipitationCard.setOnClickListener { onPrecipitationClick(it) }

        visibilityCard.setOnClickListener { onVisibilityClick(it) }
    }

    private fun onLanguageClick(view: View) {
        val languageDialogFragment = LanguageDialogFragment()
        // The dialog gets this fragment as its target, and the same pattern is used for every unit
        // dialog below.
        languageDialogFragment.setTargetFragment(this, 0)
        languageDialogFragment.show(getParentFragmentManager(), null)
    }

    private fun onTemperatureChanged(settings: AppSettings, group: RadioGroup, checkedId: Int) {
        // A checkedId matching neither button, such as -1 after the group is cleared, changes
        // nothing, but the sync below still runs.
        when (checkedId) {
            R.id.rbC -> {
                settings.setTemperatureUnit(TemperatureUnit.C)
                // The chosen scale turns black and the other turns btgrey, so the colours track
                // the checked button.
                celsiusButton.setTextColor(resources.getColor(R.color.black))
                fahrenheitButton.setTextColor(resources.getColor(R.color.btgrey))
            }

            R.id.rbF -> {
                settings.setTemperatureUnit(TemperatureUnit.F)
                fahrenheitButton.setTextColor(resources.getColor(R.color.black))
                celsiusButton.setTextColor(resources.getColor(R.color.btgrey))
            }
        }

        // Runs after every change so notifications and widgets are refreshed with the new
        // temperature unit.
        PermissionHelper.syncNotificationAndWidgets(requireContext(), true)
    }

    /**
     * The 24-hour choice stores isTwelveHourClock false and the 12-hour choice stores true.
     */
    private fun onTimeFormatChanged(settings: AppSettings, group: RadioGroup, checkedId: Int) {
        // As with temperature, an unmatched id skips both branches and only the sync below runs.
        when (checkedId) {
            R.id.rb24 ->{
                twentyFourHourButton.setTextColor(resources.getColor(R.color.black))
                twelveHourButton.setTextColor(resources.getColor(R.color.btgrey))
                // In this branch the setting is written after the colours change, while the
                // 12-hour branch writes it first. Both end in the same state.
                settings.setTwelveHourClock(false)
            }

            R.id.rb12 ->{
                settings.setTwelveHourClock(true)
                twelveHourButton.setTextColor(resources.getColor(R.color.black))
                twentyFourHourButton.setTextColor(resources.getColor(R.color.btgrey))
            }
        }

        PermissionHelper.syncNotificationAndWidgets(requireContext(), true)
    }

    /**
     * The unit click handlers ignore their view argument and each opens a new dialog in the parent
     * fragment manager with no tag.
     */
    private fun onWindSpeedClick(view: View) {
        val speedUnitDialog = SpeedUnitDialog()
        speedUnitDialog.setTargetFragment(this, 0)
        speedUnitDialog.show(getParentFragmentManager(), null)
    }

    private fun onPressureClick(view: View) {
        val pressureUnitDialog = PressureUnitDialog()
        pressureUnitDialog.setTargetFragment(this, 0)
        pressureUnitDialog.show(getParentFragmentManager(), null)
    }

    private fun onPrecipitationClick(view: View) {
        val precipitationUnitDialog = PrecipitationUnitDialog()
        precipitationUnitDialog.setTargetFragment(this, 0)
        precipitationUnitDialog.show(getParentFragmentManager(), null)
    }

    private fun onVisibilityClick(view: View) {
        val distanceUnitDialog = DistanceUnitDialog()
        distanceUnitDialog.setTargetFragment(this, 0)
        distanceUnitDialog.show(getParentFragmentManager(), null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with attachToRoot false, so the returned view is attached by the fragment
        // manager.
        val view = inflater.inflate(R.layout.fragment_unit_setting, container, false)
        // Background follows the stored current weather; a default is used when none is stored
        if (WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.weatherStateId != null) {
            val weatherStateId =
                WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.weatherStateId
            // The non-null assertion throws if this read of isWeatherStateIdDay yields null.
            val isDay =
                WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.isWeatherStateIdDay!!


            IntentNavigator.applyContainerBackground(weatherStateId, isDay, requireActivity(), view)
        } else {
            // With no stored weather state, the fixed state 1 with day set to true is used.
            IntentNavigator.applyContainerBackground(1, true, requireActivity(), view)
        }
        return view
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == this.requestCode) {
            // An empty grantResults, which happens when the request is cancelled, leaves
            // everything unchanged. Only the first result is checked.
            if (grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // Fine location must also be granted at this moment, so granting only a coarser
                // permission does not enable alerts.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The setting is saved first, then the label is updated, and then the sync
                    // runs, so the sync sees alerts enabled.
                    settings.setHourlyAlertEnabled(true)
                    sendNotificationDescView.setText(getString(R.string.weatherAlertEnable))
                    PermissionHelper.syncNotificationAndWidgets(requireActivity(), true)

                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters here. settings must be set before setupSettingsViews reads
        // settings.getLanguage(), and containerLayout before setupAds passes it to loadBannerAd.
        // bindViews must run before setupSettingsViews uses the value views and radio buttons.
        settings = AppSettings.getOrCreate(requireContext())
        containerLayout = view.findViewById(R.id.containerIn)
        bindViews(view)
        // setupAds needs containerLayout, which is assigned just above.
        setupAds(view)
        setupSettingsViews(view)
    }

    /**
     * Each unit callback only replaces the label text with the value passed in. It does not write
     * to settings.
     */
    override fun onWindUnitChanged(value: String) {
        windSpeedValue.setText(value)
    }

    override fun onDistanceUnitChanged(value: String) {
        visibilityValue.setText(value)
    }

    override fun onLanguageChanged(value: String) {
        languageDescView.setText(value)
        val activity = requireActivity()
        // The locale comes from the language stored in AppSettings, not from the value string,
        // which is only shown in the label.
        var settings = AppSettings.getOrCreate(requireContext())
        LocaleUtils.applyLocale(activity, settings.getLanguage().locale)
        // The non-null assertion throws if WeatherFlow.instance() returns null. reload runs after
        // the locale is applied so the reload uses the new language.
        WeatherFlow.instance()!!.reload()
    }

    override fun onPrecipitationUnitChanged(value: String) {
        precipitationValue.setText(value)
    }

    override fun onPressureUnitChanged(value: String) {
        pressureValue.setText(value)
    }
}
