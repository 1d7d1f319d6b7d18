/*
 * A bottom sheet shows the three precipitation units as radio buttons, preselects the one stored
 * in AppSettings and saves a new pick back to it. onAttach takes the target fragment as a
 * SettingsListener. onViewCreated then binds the views, checks the stored unit, labels the buttons
 * and attaches the handlers. Picking a unit saves it, passes its abbreviation to the listener,
 * shows a confirmation when the host is a GeoActivity, and closes the sheet. Cancel closes it
 * without saving.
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
import weather.widget.radar.storm.live.local.temperature.forecast.basic.model.option.unit.PrecipitationUnit
import weather.widget.radar.storm.live.local.temperature.forecast.settings.AppSettings
import weather.widget.radar.storm.live.local.temperature.forecast.utils.ActivityMessages

class PrecipitationUnitDialog : BottomSheetDialogFragment() {
    lateinit var mmButton : RadioButton
    lateinit var inButton : RadioButton
    lateinit var lpsqmButton : RadioButton
    lateinit var unitGroup : RadioGroup
    lateinit var cancelView : ImageView
    private var settings: AppSettings? = null
    private var listener: SettingsListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.precipitation_unit_dialog, container
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! calls throw if the dialog or its window does not exist yet when the view is
        // created.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mmButton = view.findViewById(R.id.rb1)
        inButton = view.findViewById(R.id.rb2)
        lpsqmButton = view.findViewById(R.id.rb3)
        unitGroup = view.findViewById(R.id.radioGroup)
        cancelView = view.findViewById(R.id.tvCancel)
        settings = AppSettings.getOrCreate(requireContext())
        // This preselection runs before the change listener is attached, so restoring the stored
        // unit does not save it or dismiss the sheet; a null or unmatched unit leaves no button
        // checked.
        when (settings?.getPrecipitationUnit()) {
            PrecipitationUnit.MM -> unitGroup.check(R.id.rb1)
            PrecipitationUnit.IN -> unitGroup.check(R.id.rb2)
            PrecipitationUnit.LPSQM -> unitGroup.check(R.id.rb3)
            else -> {}
        }
        // Labels are taken by index, so entries 0, 1 and 2 of precipitation_units must be in the
        // order MM, IN, LPSQM to match rb1, rb2 and rb3.
        mmButton.text = requireContext().resources.getStringArray(R.array.precipitation_units)[0]
        inButton.text = requireContext().resources.getStringArray(R.array.precipitation_units)[1]
        lpsqmButton.text = requireContext().resources.getStringArray(R.array.precipitation_units)[2]

        unitGroup.setOnCheckedChangeListener { group, checkedId ->
            onUnitChecked(this, group, checkedId)
        }

        cancelView.setOnClickListener { view -> onCancelClicked(this, view) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws when there is no target fragment or it does not implement SettingsListener.
        listener = targetFragment as SettingsListener
    }

    private fun onUnitChecked(dialog: PrecipitationUnitDialog, group: RadioGroup, checkedId: Int) {
        val ctx = dialog.requireContext()
        dialog.settings = AppSettings.getOrCreate(ctx)

        // An id that matches no button writes nothing, but the code below still notifies the
        // listener with the stored unit and dismisses.
        when (checkedId) {
            dialog.mmButton.id -> {
                dialog.settings?.setPrecipitationUnit(
                    PrecipitationUnit.MM
                )
            }
            dialog.inButton.id -> {
                dialog.settings?.setPrecipitationUnit(
                    PrecipitationUnit.IN
                )
            }
            dialog.lpsqmButton.id -> {
                dialog.settings?.setPrecipitationUnit(
                    PrecipitationUnit.LPSQM
                )
            }
            else -> {}
        }

        // The abbreviation is read back from settings after the write, so the listener gets the
        // stored unit; the !! throws if settings or its unit is null.
        if (dialog.listener != null) {
            dialog.listener
                ?.onPrecipitationUnitChanged(
                    dialog.settings?.getPrecipitationUnit()!!.getAbbreviation(dialog.requireContext())
                )
        }

        // The confirmation message is shown only when the host activity is a GeoActivity;
        // otherwise the change is silent.
        if (dialog.requireActivity() is GeoActivity) {
            ActivityMessages.showMessage(
                dialog.requireActivity() as GeoActivity,
                dialog.getString(R.string.msg_unit_changed)
            )
        }

        dialog.dismiss()
    }

    private fun onCancelClicked(dialog: PrecipitationUnitDialog, view: View) {
        dialog.dismiss()
    }
}
