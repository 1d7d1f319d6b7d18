/*
 * Runs the feedback form: an email field, a message field and a flex-wrapped list of complaint
 * options whose selection writes "name;" entries into the message. Tapping either field opens a
 * separate editor through FeedbackUtils, and the edited text comes back in onActivityResult, where
 * the option list is rebuilt from the returned message. Submitting is allowed only when
 * FeedbackUtils.isOlderThanOneDay accepts prefUtils. A valid form is then sent by email, selected
 * options are logged to analytics, the time is stored and the screen closes. selectionState tracks
 * which options the user toggled and drives the analytics.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.feedback

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.LinearSnapHelper
import com.google.android.flexbox.FlexboxLayoutManager
import adapters.FeedbackAdapter
import app.intent.IntentNavigator
import viewbinding.FeedbackBinding
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity
import weather.widget.radar.storm.live.local.temperature.forecast.utils.AnalyticsHelper
import weather.widget.radar.storm.live.local.temperature.forecast.utils.AppPrefs
import weather.widget.radar.storm.live.local.temperature.forecast.utils.FeedbackUtils

class FeedbackActivity : GeoActivity() {

    private lateinit var binding: FeedbackBinding

    private lateinit var adapter: FeedbackAdapter
    private lateinit var prefUtils: AppPrefs

    private lateinit var complaintItems: ArrayList<String>

    private var feedbackSent = false

    /**
     * Set only by initSelectionState and the adapter callbacks; sendComplaintReports logs the
     * options marked true.
     */
    private var selectionState = mutableMapOf<String, Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 1. pull fixed data
        complaintItems = FeedbackUtils.getFeedbackOptions(this)

        // 2. load background
        loadInitialState()

        // 3. create preferences
        prefUtils = AppPrefs(this)
        // complaintItems must be loaded before loadInitialState, which builds the adapter from it;
        // prefUtils is only read from click handlers, so creating it after the listeners are set
        // still precedes any use.
        initSelectionState()
    }

    // -------------------------------------------------------------------------
    // UI & selection state helpers

    private fun initSelectionState() {
        complaintItems.forEach { item -> selectionState[item] = false }
    }

    /**
     * Preselects each option whose name appears anywhere in the message, with or without its "; ",
     * and rebuilds the list so the chips match text edited in the full-screen editor.
     */
    private fun syncSelectedComplaints() {
        val alreadySelected = ArrayList<String>()
        for (item in complaintItems) {
            if (binding.editTextFeedback.text.toString().contains(item)) {
                alreadySelected.add(item)
            }
        }
        setupComplaintList(alreadySelected)
    }

    /**
     * Checks both fields every time so each gets its error background; showError only adds the
     * shake. The message is measured with newlines, carriage returns and spaces removed and needs
     * more than 3 characters: "ok ok" gives "okok" (4) and passes, "a b c" gives "abc" and fails.
     */
    private fun validateInputs(showError: Boolean): Boolean {
        var valid = true
        // email
        val emailText = binding.editTextEmail.text

        if (FeedbackUtils.isValidEmail(emailText ?: "")) {
            binding.editTextEmail.background = ContextCompat.getDrawable(this, R.drawable.dev_bg_corner_rect_white_05dp)
            binding.emailError.visibility = View.GONE
        } else {
            valid = false
            binding.emailError.visibility = View.VISIBLE
            binding.editTextEmail.background =
                ContextCompat.getDrawable(this, R.drawable.dev_bg_corner_rect_white_05dp_stroke_error_color)
            if (showError) {
                FeedbackUtils.shakeView(binding.editTextEmail)
            }
        }

        // message
        val message = binding.editTextFeedback.text.toString()
            .replace("\n", "")
            .replace("\r", "")
            .replace(" ", "")
        if (message.length > 3) {
            binding.editTextFeedback.background =
                ContextCompat.getDrawable(this, R.drawable.dev_bg_corner_rect_white_05dp)
        } else {
            valid = false
            binding.editTextFeedback.background =
                ContextCompat.getDrawable(this, R.drawable.dev_bg_corner_rect_white_05dp_stroke_error_color)
            if (showError) {
                FeedbackUtils.shakeView(binding.editTextFeedback)
            }
        }
        return valid
    }

    private fun setupClickListeners() {
        binding.helpButton.setOnClickListener { onHelpClicked(it) }
        binding.backButton.setOnClickListener { onBackClicked(it) }
        binding.submitButton.setOnClickListener { onSubmitClicked(it) }
        binding.editTextEmail.setOnClickListener { onEmailClicked(it) }
        binding.editTextFeedback.setOnClickListener { onFeedbackClicked(it) }
    }

    private fun onHelpClicked(view: View) = IntentNavigator.openPremium(this)

    private fun onBackClicked(view: View) = onBackPressed()

    private fun onSubmitClicked(view: View) {
        if (FeedbackUtils.isOlderThanOneDay(prefUtils)) {
            // Set before validation, so after a first attempt every returning editor result
            // revalidates the form without shaking.
            feedbackSent = true
            submitFeedback()
        } else {
            Toast.makeText(this, getString(R.string.dev_message_wait_one_day), Toast.LENGTH_LONG).show()
        }
    }

    private fun onEmailClicked(view: View) =
        FeedbackUtils.openEmailEditor(this, binding.editTextEmail.text.toString())

    private fun onFeedbackClicked(view: View) =
        FeedbackUtils.openFullScreenEditor(this, binding.editTextFeedback.text.toString())

    /**
     * Also called from syncSelectedComplaints; the RecyclerView then already has a fling listener,
     * so attachToRecyclerView throws IllegalStateException, which the catch logs.
     */
    private fun setupComplaintList(preselected: ArrayList<String>) {
        try {
            val snapHelper: SnapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(binding.complaintList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adapter = FeedbackAdapter(
            object : FeedbackAdapter.ComplaintListener {
                override fun onItemSelected(pos: Int, item: String) {
                    prependComplaint(item)
                    selectionState[item] = true
                }

                override fun onItemDeselected(pos: Int, item: String) {
                    removeFeedbackTextItem(item)
                    selectionState[item] = false
                }
            }, complaintItems, preselected
        )
        binding.complaintList.layoutManager = FlexboxLayoutManager(this)
        binding.complaintList.adapter = adapter
    }

    private fun loadInitialState() {
        // Uses the weather state of the current record with id 1, falling back to state 1 with day
        // set to true when there is none.
        when (WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1L)?.weatherStateId) {
            null -> applyWeatherState(1, true)
            else -> applyWeatherState(
                WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1L)?.weatherStateId,
                WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1L)?.isWeatherStateIdDay
            )
        }
        // Starts with nothing preselected; the list is rebuilt later from the message text.
        setupComplaintList(ArrayList())
        setupClickListeners()
    }

    /**
     * " item;" is removed first, then "item;", then the bare name at the start, so the separator
     * and its space go with the name and the user's own words keep theirs.
     */
    private fun removeFeedbackTextItem(item: String) {
        // E.g. removing "Crash" from "Ads; Crash; app slow" drops " Crash;" and leaves "Ads; app
        // slow" before normalizeText.
        var desc = binding.editTextFeedback.text.toString()
        desc = desc.replace(" $item;", "")
        desc = desc.replace("$item;", "")
        desc = desc.removePrefix(item)
        binding.editTextFeedback.setText(FeedbackUtils.normalizeText(desc))
    }

    /**
     * Puts the option in front of existing text: "Ads" on "slow" gives "Ads; slow", and on an
     * empty field gives "Ads; ".
     */
    private fun prependComplaint(item: String) {
        val str = "$item; ${binding.editTextFeedback.text.toString()}"
        binding.editTextFeedback.setText(str)
    }

    // -------------------------------------------------------------------------
    // Submission

    private fun submitFeedback() {
        // Nothing is sent or stored unless both fields pass; the failing fields shake.
        if (validateInputs(true)) {
            FeedbackUtils.sendFeedbackEmailAsync(
                this,
                binding.editTextEmail.text.toString(),
                binding.editTextFeedback.text.toString(),
                getString(R.string.feedback_patten)
            )
            // Stored in prefUtils, which onSubmitClicked passes to isOlderThanOneDay on the next
            // submit.
            prefUtils.setLastFeedbackTime(System.currentTimeMillis())
            sendComplaintReports()
            finishWithThanks()
            prefUtils.setLastFeedbackTime(System.currentTimeMillis())
        }
    }

    private fun sendComplaintReports() {
        // Logs in complaintItems order, once per option currently marked selected.
        complaintItems.filter { selectionState[it] == true }.forEach { AnalyticsHelper.logFeedback(it, this) }
    }

    private fun finishWithThanks() {
        Toast.makeText(this, getString(R.string.dev_message_thank_you), Toast.LENGTH_LONG).show()
        FeedbackUtils.hideKeyboard(this)
        finish()
    }

    companion object {

        /**
         * Compared with requestCode in onActivityResult to tell the message editor's result from
         * the email editor's.
         */
        private const val EDIT_TEXT_CONTENT_REQUEST_CODE = 1001

        private const val EDIT_TEXT_CONTENT_REQUEST_CODE_EMAIL = 1002

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK leave both fields unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == EDIT_TEXT_CONTENT_REQUEST_CODE) {
                binding.editTextFeedback.setText(
                    FeedbackUtils.normalizeText(
                        data?.getStringExtra("intent_edit_text_content_text").toString()
                    )
                )
                // Rebuilds the option list because the returned message may have gained or lost
                // "name;" entries.
                syncSelectedComplaints()

            }

            if (requestCode == EDIT_TEXT_CONTENT_REQUEST_CODE_EMAIL) {
                binding.editTextEmail.setText(
                    FeedbackUtils.normalizeText(
                        data?.getStringExtra("intent_edit_text_content_text").toString()
                    )
                )

            }


            // After a submit attempt, revalidation refreshes the error backgrounds and the email
            // error label without shaking.
            if (feedbackSent) validateInputs(false)

        }

    }

    override fun getContainerView(): View = binding.container
}
