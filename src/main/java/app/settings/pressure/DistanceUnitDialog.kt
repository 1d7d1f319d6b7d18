/*
 * Lets the user pick one of five distance units in a bottom sheet and saves the choice to
 * AppSettings. onAttach takes the target fragment as the SettingsListener, and onViewCreated binds
 * the views, checks the button for the stored unit and labels the buttons from a string array.
 * Only after that does it hook the radio group to onUnitChecked. A selection stores the unit,
 * passes its abbreviation to the listener, shows a confirmation when hosted by a GeoActivity and
 * closes the sheet, while the cancel icon closes it with no change. Buttons rb1 to rb5 map to KM,
 * M, MI, NMI and FT in both mappings.
 */
package app.settings.pressure

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.DistanceUnit
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.utils.ActivityMessages

class DistanceUnitDialog : BottomSheetDialogFragment() {
  lateinit var radioGroup: RadioGroup
  lateinit var rb1: RadioButton
  lateinit var rb2: RadioButton
  lateinit var rb3: RadioButton
  lateinit var rb4: RadioButton
  lateinit var rb5: RadioButton
  lateinit var tvCancel: ImageView
  private var settingsListener: SettingsListener? = null
  private var settings: AppSettings? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.dialog_settings_distance_unit, container)
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Makes the dialog window's background transparent, so what shows around the sheet comes from
    // the inflated layout.
    dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    rb1 = view.findViewById(R.id.rb1)
    rb2 = view.findViewById(R.id.rb2)
    rb3 = view.findViewById(R.id.rb3)
    rb4 = view.findViewById(R.id.rb4)
    rb5 = view.findViewById(R.id.rb5)
    radioGroup = view.findViewById(R.id.radioGroup)
    tvCancel = view.findViewById(R.id.tvCancel)

    settings = AppSettings.getOrCreate(requireContext())
    // A null settings object or any unit outside these five falls to the empty else, leaving no
    // button checked.
    when (settings?.getDistanceUnit()) {
      DistanceUnit.KM -> {
        radioGroup.check(R.id.rb1)
      }

      DistanceUnit.M -> {
        radioGroup.check(R.id.rb2)
      }

      DistanceUnit.MI -> {
        radioGroup.check(R.id.rb3)
      }

        DistanceUnit.NMI -> {
            radioGroup.check(R.id.rb4)
        }

        DistanceUnit.FT -> {
            radioGroup.check(R.id.rb5)
        }

        else -> {}
    }

    // Entry i labels button rb(i+1), so entries_units_distance must list its units in the same
    // order as the when above. It needs at least five entries, or the later lookups throw.
    rb1.text = requireContext().resources.getStringArray(R.array.entries_units_distance)[0]
    rb2.text = requireContext().resources.getStringArray(R.array.entries_units_distance)[1]
    rb3.text = requireContext().resources.getStringArray(R.array.entries_units_distance)[2]
    rb4.text = requireContext().resources.getStringArray(R.array.entries_units_distance)[3]
      rb5.text = requireContext().resources.getStringArray(R.array.entries_units_distance)[4]

    // This is registered after the initial check, so preselecting the stored unit does not trigger
    // a save, a message and a dismiss.
    radioGroup.setOnCheckedChangeListener { _, checkedId ->
      onUnitChecked(checkedId)
    }

    tvCancel.setOnClickListener {
      onCancelClicked(it)
    }
  }

  /**
   * This must have a target fragment that implements SettingsListener, or the cast
   * throws.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    settingsListener = targetFragment as SettingsListener
  }

  private fun onUnitChecked(checkedId: Int) {
    settings = AppSettings.getOrCreate(requireContext())
    if (checkedId == rb1.id) {
      settings?.setDistanceUnit(DistanceUnit.KM)
    } else if (checkedId == rb2.id) {
        settings?.setDistanceUnit(DistanceUnit.M)
    } else if (checkedId == rb3.id) {
      settings?.setDistanceUnit(DistanceUnit.MI)
    } else if (checkedId == rb4.id) {
        settings?.setDistanceUnit(DistanceUnit.NMI)
    } else if (checkedId == rb5.id) {
        settings?.setDistanceUnit(DistanceUnit.FT)
    }
    // The listener gets the unit read back from settings, so an id that matches no button reports
    // the previous unit. The !! throws if settings or its unit is null.
    settingsListener?.onDistanceUnitChanged(settings?.getDistanceUnit()?.getAbbreviation(requireContext())!!)
    val activity = requireActivity()
    if (activity is GeoActivity) {
      ActivityMessages.showMessage(activity, getString(R.string.unit_settings_changed))
    }
    dismiss()
  }

  private fun onCancelClicked(
      view: View,
  ) {
    // Closes without writing settings or calling the listener.
    dismiss()
  }
}
