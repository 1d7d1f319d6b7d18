/*
 * Runs a contact form in which the email and feedback fields are edited on separate screens opened
 * through FeedbackUtils, and their text comes back through onActivityResult into the fields.
 * Submit checks both fields, hands them to FeedbackUtils to send, shows a toast and closes the
 * screen. The feedbackSubmitted flag links submit and onActivityResult: once the user has tried to
 * submit, every returned edit re-runs validation so the error styling stays current.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.feedback

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.intent.IntentNavigator
import viewbinding.ActivityContactUsBinding
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity
import weather.widget.radar.storm.live.local.temperature.forecast.utils.FeedbackUtils

class ContactUsActivity : GeoActivity() {

    private lateinit var binding: ActivityContactUsBinding
    /**
     * Stays false until the first submit tap. After that, text returned from the editors is
     * validated again at once.
     */
    private var feedbackSubmitted = false

    override fun getContainerView(): View = binding.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Looks up the current weather row with id 1, up to three times. If it has no state id,
        // the theme falls back to state 1 in day mode.
        if (WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.weatherStateId != null) {
            applyWeatherState(
                WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.weatherStateId,
                WeatherFlow.getDatabase()?.weatherDao?.getCurrent(1)?.isWeatherStateIdDay
            )
        } else {
            applyWeatherState(1, true)
        }
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.helpButton.setOnClickListener { openPremium() }
        binding.closeButton.setOnClickListener { closeScreen() }
        binding.editTextFeedback.setOnClickListener { openFeedbackEditor() }
        binding.submitButton.setOnClickListener { submitFeedback() }
        binding.editTextEmail.setOnClickListener { openEmailEditor() }
    }

    private fun openPremium() {
        IntentNavigator
            .openPremium(this)
    }

    private fun closeScreen() {
        onBackPressed()
    }

    private fun openFeedbackEditor() {
        FeedbackUtils.openFullScreenEditor(
            activity = this,
            text = binding.editTextFeedback.text.toString(),
            addNewLine = false
        )
    }

    private fun openEmailEditor() {
        FeedbackUtils.openEmailEditor(this, binding.editTextEmail.text.toString())

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Request code 1001 fills the feedback field and 1002 fills the email field. The extra
            // key must match the one EdiTextFullEmailActivity writes in onBackPressed.
            if (requestCode == 1001) {
                val textReturned =
                    FeedbackUtils.normalizeText(data?.getStringExtra("intent_edit_text_content_text")
                        .toString())
                binding.editTextFeedback.setText(textReturned)
            }
            if (requestCode == 1002) {
                val textReturned =
                    FeedbackUtils.normalizeText(data?.getStringExtra("intent_edit_text_content_text")
                        .toString())
                binding.editTextEmail.setText(textReturned)
            }
            // Runs without the shake, so returning from an editor only updates the error colours
            // and message.
            if (feedbackSubmitted) validateInputs()
        }
    }

    private fun submitFeedback() {
        // The flag is set before the check, so a failed attempt still makes later edits
        // re-validate.
        feedbackSubmitted = true
        if (!validateInputs(showShakeAnimation = true)) return

        val emailText = binding.editTextEmail.text.toString()
        val feedbackText = binding.editTextFeedback.text.toString()
        val emailSubject = getString(R.string.contact_us_patten)

        // The send is started asynchronously. The toast and finish below run without waiting for
        // its outcome.
        FeedbackUtils.sendFeedbackEmailAsync(
            context = this,
            email = emailText,
            feedback = feedbackText,
            subject = emailSubject
        )

        Toast.makeText(this, getString(R.string.feedback_sent), Toast.LENGTH_LONG).show()
        FeedbackUtils.hideKeyboard(this)
        finish()
    }

    /**
     * Both checks always run, with no early return, so every bad field is marked at once. For
     * example, an invalid email and empty feedback shake both views, show emailError and return
     * false. The result is true only when both fields pass.
     */
    private fun validateInputs(showShakeAnimation: Boolean = false): Boolean {
        var valid = true

        // A null Editable is checked as an empty sequence.
        if (FeedbackUtils.isValidEmail(binding.editTextEmail.text ?: "")) {
            binding.editTextEmail.background = ContextCompat.getDrawable(this, R.drawable.edit_text_background)
            binding.emailError.visibility = View.GONE
        } else {
            binding.emailError.visibility = View.VISIBLE
            if (showShakeAnimation){FeedbackUtils.shakeView(binding.editTextEmail)}
            binding.editTextEmail.background = ContextCompat.getDrawable(this, R.drawable.edit_text_background_error)
            valid = false
        }

        // Only emptiness is checked here, so feedback made of spaces alone passes.
        if (binding.editTextFeedback.text.isNotEmpty()) {
            binding.editTextFeedback.background = ContextCompat.getDrawable(this, R.drawable.edit_text_background)
        } else {
            if (showShakeAnimation){FeedbackUtils.shakeView(binding.editTextFeedback)}
            binding.editTextFeedback.background = ContextCompat.getDrawable(this, R.drawable.edit_text_background_error)
            valid = false
        }

        return valid
    }
}
