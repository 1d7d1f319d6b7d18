/*
 * Shows a bottom sheet for picking one of seven pressure units and saves the choice to
 * AppSettings. onAttach takes the SettingsListener from the target fragment, and onViewCreated
 * binds the radio buttons. It then checks the button for the stored unit, labels the buttons from
 * the pressure_units array, and only then installs the listeners. A new selection is stored, its
 * abbreviation is passed to the listener, a prompt is shown when the host is a GeoActivity, and
 * the sheet closes.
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
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.PressureUnit
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.utils.ActivityMessages

class PressureUnitDialog : BottomSheetDialogFragment() {
    lateinit var mbButton: RadioButton
    lateinit var kpaButton: RadioButton
    lateinit var hpaButton: RadioButton
    lateinit var atmButton: RadioButton
    lateinit var mmHgButton: RadioButton
    lateinit var inHgButton: RadioButton
    lateinit var kgfButton: RadioButton
    lateinit var unitGroup: RadioGroup
    lateinit var cancelView: ImageView

    /**
     * Null until onAttach runs, which is why onUnitSelected notifies through a safe call.
     */
    private var listener: SettingsListener? = null
    /**
     * Loaded in onViewCreated and loaded again in onUnitSelected.
     */
    private var settings: AppSettings? = null

    /**
     * checkedId is the newly checked button. An id that matches no button leaves the stored unit
     * unchanged, but the listener is still notified and the sheet still dismissed.
     */
    private fun onUnitSelected(group: RadioGroup, checkedId: Int) {
        settings = AppSettings.getOrCreate(requireContext())
        if (checkedId == mbButton.id) {
            settings?.setPressureUnit(PressureUnit.MB)
        } else if (checkedId == kpaButton.id) {
            settings?.setPressureUnit(PressureUnit.KPA)
        } else if (checkedId == hpaButton.id) {
            settings?.setPressureUnit(PressureUnit.HPA)
        } else if (checkedId == atmButton.id) {
            settings?.setPressureUnit(PressureUnit.ATM)
        } else if (checkedId == mmHgButton.id) {
            settings?.setPressureUnit(PressureUnit.MMHG)
        } else if (checkedId == inHgButton.id) {
            settings?.setPressureUnit(PressureUnit.INHG)
        } else if (checkedId == kgfButton.id) {
            settings?.setPressureUnit(PressureUnit.KGFPSQCM)
        }
        // The abbreviation is read back from settings rather than taken from the matched branch,
        // so the listener gets whatever unit is now stored.
        listener?.onPressureUnitChanged(settings?.getPressureUnit()!!.getAbbreviation(requireContext()))
        // The confirmation prompt appears only when the host activity is a GeoActivity; any other
        // host skips it.
        if (requireActivity() is GeoActivity) {
            ActivityMessages.showMessage(
                requireActivity() as GeoActivity,
                getString(R.string.prompt_changed_units)
            )
        }
        this.dismiss()
    }

    private fun onCancelClick(view: View) {
        this.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_pressure_unit_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Clears the dialog window's own background, so only what the inflated layout draws is
        // visible.
        dialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mbButton = view.findViewById<RadioButton>(R.id.rb1)
        kpaButton = view.findViewById<RadioButton>(R.id.rb2)
        hpaButton = view.findViewById<RadioButton>(R.id.rb3)
        atmButton = view.findViewById<RadioButton>(R.id.rb4)
        mmHgButton = view.findViewById<RadioButton>(R.id.rb5)
        inHgButton = view.findViewById<RadioButton>(R.id.rb6)
        kgfButton = view.findViewById<RadioButton>(R.id.rb7)
        unitGroup = view.findViewById<RadioGroup>(R.id.radioGroup)
        cancelView = view.findViewById<ImageView>(R.id.tvCancel)

        settings = AppSettings.getOrCreate(this.requireContext())
        // A null settings object or unit falls to the empty branch and leaves no button checked.
        when (settings?.getPressureUnit()) {
            PressureUnit.MB -> unitGroup.check(R.id.rb1)
            PressureUnit.KPA -> unitGroup.check(R.id.rb2)
            PressureUnit.HPA -> unitGroup.check(R.id.rb3)
            PressureUnit.ATM -> unitGroup.check(R.id.rb4)
            PressureUnit.MMHG -> unitGroup.check(R.id.rb5)
            PressureUnit.INHG -> unitGroup.check(R.id.rb6)
            PressureUnit.KGFPSQCM -> unitGroup.check(R.id.rb7)
            else -> {}
        }

        // Array index n labels button rb(n+1), so index 0 is mb and index 6 is kgf. The array must
        // keep that order and hold at least seven entries.
        mbButton.text = requireContext().resources.getStringArray(R.array.pressure_units)[0]
        kpaButton.text = requireContext().resources.getStringArray(R.array.pressure_units)[1]
        hpaButton.text = requireContext().resources.getStringArray(R.array.pressure_units)[2]
        atmButton.text = requireContext().resources.getStringArray(R.array.pressure_units)[3]
        mmHgButton.text = requireContext().resources.getStringArray(R.array.pressure_units)[4]
        inHgButton.text = requireContext().resources.getStringArray(R.array.pressure_units)[5]
        kgfButton.text = requireContext().resources.getStringArray(R.array.pressure_units)[6]

        // This is registered after the stored unit is checked, so restoring the selection does not
        // fire onUnitSelected and dismiss the sheet at once.
        unitGroup.setOnCheckedChangeListener { group, checkedId -> onUnitSelected(group, checkedId) }
        // Cancel only closes the sheet and leaves the stored unit untouched.
        cancelView.setOnClickListener { view -> onCancelClick(view) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The target fragment must implement SettingsListener, or this cast throws
        // ClassCastException.
        listener = targetFragment as SettingsListener
    }
}
